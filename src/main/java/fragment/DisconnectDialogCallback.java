/*
 * The dialog is closed first. Then, only if the fragment's activity is ready, the VPN is
 * disconnected and a toast confirms it.
 */
package fragment;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dialog.AdDialogHolder;

import vpn247.software.activity.home.HomeFragment;

/**
 * Confirm button of the disconnect dialog: closes the dialog and disconnects the VPN.
 */
public class DisconnectDialogCallback implements AdDialogHolder.AdDialogListener {

    public final HomeFragment fragment;

    public DisconnectDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // Dismissing before the readiness check keeps the dialog from staying open when the
        // fragment cannot act.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!fragment.isActivityReady())
            return;
        fragment.disconnectVpn();
        Toast.makeText(fragment.activity, "Disconnect Successfully", Toast.LENGTH_SHORT).show();
    }
}
