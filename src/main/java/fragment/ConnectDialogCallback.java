package fragment;

import androidx.appcompat.app.AlertDialog;

import vpn247.software.activity.home.HomeFragment;

/**
 * Buttons of the dialog shown once a connection is up; both only close it.
 */
public class ConnectDialogCallback {

    public final HomeFragment fragment;

    public ConnectDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();
    }

    public void onNegative(AlertDialog dialog) {
        dialog.dismiss();
    }
}
