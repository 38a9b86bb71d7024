/*
 * Dismiss listener that does nothing; the two shared instances differ only in an argument the
 * constructor discards, so either may be used.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {

    public static final NoOpDismissListener primary = new NoOpDismissListener(0);
    public static final NoOpDismissListener secondary = new NoOpDismissListener(1);

    public NoOpDismissListener(int ignored) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
