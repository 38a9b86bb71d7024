package app.dialog;

import android.content.DialogInterface;

/**
 * Dismiss listener for RewardPromptHelper dialogs; it does nothing on dismissal.
 */
public class ActionDismissListener implements DialogInterface.OnDismissListener {

    public final RewardPromptHelper holder;

    public ActionDismissListener(RewardPromptHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
