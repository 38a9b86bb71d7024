/*
 * Handles a button click on a prompt held by the holder: closes the holder's dialog when its
 * activity is still alive and the dialog is showing, then tells the holder's listener, onNegative
 * for mode 0 and onPositive otherwise.
 */
package app.dialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode; // 0 = onNegative, otherwise onPositive
    public final RewardPromptHelper holder;

    public ActionClickListener(RewardPromptHelper holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The activity check keeps dismiss from running on a dialog whose activity is
                // finishing; the listener is called either way.
                if (holder.activity != null && !holder.activity.isFinishing()) {
                    if (holder.dialog != null && holder.dialog.isShowing()) {
                        holder.dialog.dismiss();
                    }
                }
                if (holder.listener != null) {
                    holder.listener.onNegative();

                }
                break;
            default:
                if (holder.activity != null && !holder.activity.isFinishing()) {
                    if (holder.dialog != null && holder.dialog.isShowing()) {
                        holder.dialog.dismiss();
                    }
                }
                if (holder.listener != null) {
                    holder.listener.onPositive();
                }
                break;
        }
    }
}
