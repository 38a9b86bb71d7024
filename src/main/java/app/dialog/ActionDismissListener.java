package app.dialog;

import android.content.DialogInterface;

import java.util.Objects;

/**
 * Dismiss listener for RewardPromptHelper dialogs; it reads the holder's listener at the moment of
 * dismissal.
 */
public class ActionDismissListener implements DialogInterface.OnDismissListener {

    public final RewardPromptHelper holder;

    public ActionDismissListener(RewardPromptHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (holder.listener != null) {
            Objects.requireNonNull(holder.listener);
        }
    }
}
