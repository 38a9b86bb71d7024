package fragment;

import app.core.DialogHelper;
import app.core.NetworkUtils;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.activity.home.HomeFragment;

/**
 * Listener of the "no network" dialog. Retry asks for the server list again once the network is
 * back (only while no server has been loaded yet); while still offline the dialog is shown again.
 */
public class NetworkRetryListener implements DialogHelper.DialogListener {

    public final HomeFragment fragment;

    public NetworkRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        if (!fragment.isActivityReady())
            return;
        if (NetworkUtils.isConnected(fragment.activity)) {
            if (fragment.presenter != null && (fragment.currentServer == null || fragment.currentServer.getId() == 0)) {
                fragment.presenter.loadServers(true, 0, false);
            }
        } else {
            DialogHelper.showPositiveDialog(fragment.activity, fragment.getString(R.string.no_network), fragment.getString(R.string.no_network_body), true, fragment.getString(R.string.retry), this);
        }
    }

    @Override
    public void onNegative() {
    }
}
