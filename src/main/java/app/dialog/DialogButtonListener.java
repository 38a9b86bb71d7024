/*
 * Closes a DialogHolder's dialog on click, but only when a listener is set; DialogListener
 * declares no methods, so nothing is reported back.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final DialogHolder holder;
    public final DialogHolder.DialogListener listener;
    public final int mode; // both modes dismiss the dialog

    public DialogButtonListener(DialogHolder holder, DialogHolder.DialogListener listener, int mode) {
        this.holder = holder;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // holder.dialog must be assigned before the click whenever a listener is present,
                // or dismiss throws.
                if (listener != null) {
                    holder.dialog.dismiss();
                }
                break;
            default:
                if (listener != null) {
                    holder.dialog.dismiss();
                }
                break;
        }
    }
}
