/*
 * Reads holder.dialog at click time, so the callback gets the dialog assigned by the latest show
 * call; with a null callback the click does nothing, and neither path dismisses the dialog.
 */
package app.dialog;

import android.view.View;

/**
 * Click handler for the basic (mode 0) and premium (other modes) buttons of BasicVersionDialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {

    public final BasicVersionDialog holder;
    public final BasicVersionDialog.BasicDialogCallback callback;
    public final int mode; // 0 = onNegative, otherwise onPositive

    public DialogButtonClickListener(BasicVersionDialog holder, BasicVersionDialog.BasicDialogCallback callback, int mode) {
        this.holder = holder;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0, not only 1, counts as the premium choice.
        switch (mode) {
            case 0:
                if (callback != null) {
                    callback.onNegative(holder.dialog);
                }
                break;
            default:
                if (callback != null) {
                    callback.onPositive(holder.dialog);
                }
                break;
        }
    }
}
