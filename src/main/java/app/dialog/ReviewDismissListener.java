/*
 * On dismissal only checks that the holder's ad view exists, throwing NullPointerException if not;
 * AdDialogHolder.show sets it before attaching this listener.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.Objects;

public class ReviewDismissListener implements DialogInterface.OnDismissListener {

    public final AdDialogHolder holder;
    public final AdDialogHolder.AdDialogListener listener;

    public ReviewDismissListener(AdDialogHolder holder, AdDialogHolder.AdDialogListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(holder.adView);
    }
}
