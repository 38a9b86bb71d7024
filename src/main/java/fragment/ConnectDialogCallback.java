package fragment;

import app.core.DialogHelper;

import vpn247.software.activity.home.HomeFragment;

/**
 * Buttons of the dialog shown once a connection is up: the dialog closes itself, nothing more.
 */
public class ConnectDialogCallback implements DialogHelper.DialogListener {

    public final HomeFragment fragment;

    public ConnectDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
    }
}
