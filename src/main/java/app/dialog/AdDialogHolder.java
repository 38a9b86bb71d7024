/*
 * Builds and shows a bottom-anchored confirmation dialog with a title, a message, two buttons, a
 * close icon and a banner ad view inserted below the message. Button clicks go to
 * DialogActionListener with this holder and the caller's listener, and dismissal goes to
 * ReviewDismissListener. The dialog, ad view and listener are kept in public fields so those
 * listeners can read them after show returns.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import app.core.TimeManager;

import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.view.AdLargeView;

public class AdDialogHolder {

    /**
     * Receives the showing dialog when Disconnect is pressed; closing it is left to the
     * implementation.
     */
    public interface AdDialogListener {
        void onConfirm(AlertDialog dialog);
    }

    public Activity activity;
    public AlertDialog dialog;
    public AdLargeView adView;
    public AdDialogListener listener;

    public AdDialogHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the disconnect confirmation, built from R.layout.dialog_base with a banner ad under
     * the message. Cancel and close only dismiss; Disconnect hands the dialog to the listener.
     */
    public void show(AdDialogListener listener) {
        try {
            this.listener = listener;
            // With no live activity nothing is built, and dialog keeps any earlier value.
            if (activity == null || activity.isFinishing())
                return;
            dialog = new AlertDialog.Builder(activity, R.style.DialogAnimCommon).create();
            dialog.setCancelable(true);
            // The dialog is shown before its window content is replaced, since an AlertDialog
            // installs its own layout when first shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_base);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            TextView tvTitle = window.findViewById(R.id.tvTitle);
            tvTitle.setText(activity.getString(R.string.disconnect));
            TextView tvMessage = window.findViewById(R.id.tvMessage);
            tvMessage.setText("Do you want to disconnect from the VPN?");
            TextView tvNegative = window.findViewById(R.id.tvNegative);
            tvNegative.setText(activity.getString(R.string.cancel));
            TextView tvPositive = window.findViewById(R.id.tvPositive);
            tvPositive.setText(activity.getString(R.string.disconnect));
            window.findViewById(R.id.imgClose).setOnClickListener(new DialogActionListener(this, listener, 0));
            // Close and Cancel both use mode 0, which dismisses only when a listener was passed.
            tvNegative.setOnClickListener(new DialogActionListener(this, listener, 0));
            tvPositive.setOnClickListener(new DialogActionListener(this, listener, 1));

            adView = new AdLargeView(activity, null);
            ViewGroup parent = (ViewGroup) tvMessage.getParent();
            // Inserting at the message's index plus one puts the ad directly below it: a message
            // at index 1 puts the ad at index 2.
            parent.addView(adView, parent.indexOfChild(tvMessage) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setOnDismissListener(new ReviewDismissListener(this, listener));
            // The ad view is added either way; it only requests an ad when ads are enabled.
            if (TimeManager.isAdsEnabled()) {
                adView.loadAd(activity, ItemAppSetting.getInstance().getMapBannerAds("DisconnectDialog", 1));
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the dialog may be left partly built.
            ActivityHelper.logException(e);
        }
    }
}
