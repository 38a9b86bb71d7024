package fragments;

import android.app.Activity;

import java.util.Locale;
import java.util.TimerTask;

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
                if (!de.blinkt.openvpn.core.i_2.e() || fragment.connectStartTime == 0)
                    return;
                long seconds = Math.max(0, (System.currentTimeMillis() - fragment.connectStartTime) / 1000L);
                fragment.tvTime.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }
        });
    }
}
