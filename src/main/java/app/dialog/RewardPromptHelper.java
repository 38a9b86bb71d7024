package app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether the user wants to watch a rewarded video for more time. The buttons are wired to
 * ActionClickListener (0 = negative, 1 = positive), which dismisses the dialog and then calls the
 * listener.
 */
public class RewardPromptHelper {

    public interface RewardPromptListener {
        void onPositive();

        void onNegative();
    }

    public Activity activity;
    public AlertDialog dialog;
    public RewardPromptListener listener;

    public RewardPromptHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(Activity activity, RewardPromptListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Get more time")
                .setMessage("Watch a short video to add 120 minutes to your VPN time.")
                .setPositiveButton("Watch video", null)
                .setNegativeButton("No, thanks", null)
                .setCancelable(true)
                .create();
        dialog.setOnDismissListener(new ActionDismissListener(this));
        dialog.show();
        // Replacing the buttons' click listeners keeps AlertDialog from dismissing on its own.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(this, 1));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ActionClickListener(this, 0));
    }
}
