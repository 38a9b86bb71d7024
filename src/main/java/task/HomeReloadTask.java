package task;

import android.content.Intent;
import android.net.VpnService;

import vpn247.software.activity.home.HomeFragment;

/**
 * Runs 500 ms after a server detail arrives with reconnect set: connects with the new current
 * server. Without VPN permission the permission screen is opened first (request code 2111, whose
 * result HomeActivity turns into startVpnService).
 */
public class HomeReloadTask implements Runnable {

    public final HomeFragment fragment;

    public HomeReloadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isActivityReady())
            return;
        Intent intent = VpnService.prepare(fragment.activity);
        if (intent != null) {
            fragment.activity.startActivityForResult(intent, 2111);
        } else {
            fragment.startVpnService();
        }
    }
}
