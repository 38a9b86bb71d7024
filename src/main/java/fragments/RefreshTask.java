package fragments;

import android.app.Activity;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.TimerTask;

import helper.ActivityHelper;

import vpn247.software.activity.home.HomeFragment1;

/**
 * Runs once a second while HomeFragment1 is resumed. While the VPN is connected it shows the time
 * since the connection was started (hh:mm:ss) in tvTime, on the UI thread.
 */
public class RefreshTask extends TimerTask {

    public final HomeFragment1 fragment;

    public RefreshTask(HomeFragment1 fragment) {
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
                if (!fragment.isAdded() || fragment.tvTime == null)
                    return;
                if (!VpnStatus.isVPNActive() || fragment.connectStartTime == 0)
                    return;
                fragment.tvTime.setText(ActivityHelper.formatDuration(System.currentTimeMillis() - fragment.connectStartTime));
            }
        });
    }
}
