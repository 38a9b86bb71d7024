package task;

import android.content.Intent;

import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.UserSessionModel;

/**
 * Ends the startup screen: opens HomeActivity and closes FirstActivity. When the settings have
 * just arrived, the backend is reachable, so the session is online again (it may have been
 * offline before a restart from the Cub version).
 */
public class DelayedConnectRunnable implements Runnable {
    public final FirstActivity activity;

    public DelayedConnectRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.connected) {
            UserSessionModel.getInstance().setOnline(true);
        }
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
