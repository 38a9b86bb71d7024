/*
 * Dismiss listener that stores the given DialogListener, ignores the holder and does nothing when
 * the dialog closes.
 */
package app.dialog;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogHolder.DialogListener listener;

    public DialogDismissListener(DialogHolder holder, DialogHolder.DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
