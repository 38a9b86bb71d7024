/*
 * Closes the dialog given at construction on every click, whatever the mode; RateDialogFactory
 * attaches it with mode 0 to its cancel button.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int mode; // both modes dismiss the dialog

    public DismissClickListener(AlertDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
