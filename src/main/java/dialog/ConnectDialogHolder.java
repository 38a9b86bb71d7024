package dialog;

import android.app.Activity;

import app.core.DialogHelper;

import fragment.ConnectDialogCallback;

import vpn247.software.model.ServerModel;

/**
 * Dialog shown once a connection is up. It names the connected server when the fragment has one.
 */
public class ConnectDialogHolder {

    public Activity activity;

    public ConnectDialogHolder(Activity activity) {
        this.activity = activity;
    }

    public void show(ConnectDialogCallback callback) {
        ServerModel server = callback.fragment.currentServer;
        String country = server == null || server.getCountryName() == null ? "" : server.getCountryName().trim();
        DialogHelper.showOkCancelableDialog(activity, "Connected",
                country.isEmpty() ? "You are now connected" : "You are now connected to " + country, true, callback);
    }
}
