/*
 * Handles the buttons of a basic dialog. Negative only closes it. Positive closes it and opens
 * this app's store listing, trying the market scheme first.
 */
package vpn247.software.activity.plus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BasicVersionDialog;

public class PlusMarketDialogCallback implements BasicVersionDialog.BasicDialogCallback {

    public final Activity activity;

    public PlusMarketDialogCallback(Activity basicActivity) {
        this.activity = basicActivity;
    }

    @Override
    public void onNegative(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        dialog.dismiss();
        try {
            // If no installed app handles the market: scheme, ActivityNotFoundException is thrown
            // and the listing opens as a web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=freevpn.lionvpn.unblock.unlimited.proxy")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=freevpn.lionvpn.unblock.unlimited.proxy")));
        }
    }

    @Override
    public void onDismiss() {
    }
}
