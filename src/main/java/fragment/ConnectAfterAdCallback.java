package fragment;

import app.core.FullScreenAdManager;

import vpn247.software.activity.home.HomeFragment;

/**
 * Ad listener of the connect tap. The VPN is started right after the ad is requested, without
 * waiting for it, so closing the ad has nothing left to do.
 */
public class ConnectAfterAdCallback implements FullScreenAdManager.FullScreenAdListener {

    public final HomeFragment fragment;

    public ConnectAfterAdCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed(int position) {
    }
}
