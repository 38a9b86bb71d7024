/*
 * When the user confirms the VPN permission dialog, opens the system VPN settings screen from the
 * host HomeFragment's activity. Declining does nothing.
 */
package callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import app.core.DialogHelper;

import helper.ActivityHelper;

import vpn247.software.activity.home.HomeFragment;

/**
 * Listener of the "VPN permission problem" dialog: "Go to Android VPN Settings" opens the
 * system VPN settings.
 */
public class FeedbackListener implements DialogHelper.DialogListener {

    public final HomeFragment fragment;

    public FeedbackListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // An absent or finishing activity cannot start the settings screen.
        if (fragment.activity == null || fragment.activity.isFinishing())
            return;
        try {
            fragment.activity.startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
        } catch (ActivityNotFoundException e) {
            ActivityHelper.logException(e);
        }
    }

    @Override
    public void onNegative() {
    }
}
