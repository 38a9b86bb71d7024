/*
 * Routes clicks on AdDialogHolder's buttons: mode 0 dismisses the holder's dialog and any other
 * mode passes it to the listener's onConfirm.
 */
package app.dialog;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {

    public final AdDialogHolder holder;
    public final AdDialogHolder.AdDialogListener listener;
    public final int mode; // 0 = dismiss, otherwise confirm

    public DialogActionListener(AdDialogHolder holder, AdDialogHolder.AdDialogListener listener, int mode) {
        this.holder = holder;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // With a null listener neither mode does anything, so Cancel and close leave the
                // dialog open.
                if (listener != null) {
                    holder.dialog.dismiss();

                }
                break;
            default:
                if (listener != null) {
                    listener.onConfirm(holder.dialog);
                }
                break;
        }
    }
}
