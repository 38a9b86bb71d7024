package fragment;

import android.app.Activity;

import java.util.TimerTask;

import helper.ActivityHelper;

import de.blinkt.openvpn.core.ConnectionStatus;

import vpn247.software.activity.home.HomeFragment;
import vpn247.software.util.MyOpenVPNWrapperService;

/**
 * Runs once a second while the home fragment is resumed. While the VPN is connected it shows the
 * time since the connection came up (hh:mm:ss) in tvTime; the views are touched on the UI thread.
 */
public class StatusTimerTask extends TimerTask {

    public final HomeFragment fragment;

    public StatusTimerTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Activity activity = fragment.activity;
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActivityReady() || fragment.tvTime == null)
                    return;
                if (fragment.connectionStatus != ConnectionStatus.LEVEL_CONNECTED)
                    return;
                fragment.tvTime.setText(ActivityHelper.formatDuration(System.currentTimeMillis() - MyOpenVPNWrapperService.connectTime));
            }
        });
    }
}
