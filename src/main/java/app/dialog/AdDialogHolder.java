package app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import vpn247.software.view.AdLargeView;

/**
 * Shared state that the ad dialog's listeners read when an event fires.
 */
public class AdDialogHolder {

    public interface AdDialogListener {

    }

    public Activity activity;
    public AlertDialog dialog;
    /**
     * Must be set before the dialog is dismissed; ReviewDismissListener requires it to be
     * non-null.
     */
    public AdLargeView adView;
    public AdDialogListener listener;

    public AdDialogHolder(Activity activity) {
        this.activity = activity;
    }
}
