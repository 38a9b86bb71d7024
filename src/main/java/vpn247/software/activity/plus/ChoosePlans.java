/*
 * Shows a full-width dialog anchored to the bottom of the screen that offers a monthly and a
 * yearly plan. The selected plan is tracked in productId and reported to an OnPlanListener. Both
 * SkuDetails passed to show() must be non-null, and monthly is selected before any tap. Tapping a
 * row only swaps the selected and normal drawables and updates productId. The confirm button
 * dismisses the dialog and passes productId to onPositive, while the close button calls
 * onNegative. Any exception while building the dialog is caught and logged.
 */
package vpn247.software.activity.plus;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.SkuDetails;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

public class ChoosePlans {

    /**
     * Product id of the plan currently picked. It is an instance field so the row handlers and the
     * confirm handler share it within one show() call.
     */
    public String productId = "";

    public void show(final Activity activity, final SkuDetails dtMonthly, final SkuDetails dtYearly, final OnPlanListener listener) {
        try {
            // Seeds the choice with monthly, so confirming without tapping a row returns the
            // monthly product id.
            productId = dtMonthly.productId;
            final AlertDialog d = new AlertDialog.Builder(activity, R.style.DialogAnimCommon).create();
            d.setCancelable(true);
            // The window background, content and layout params are set after show(), once the
            // dialog has built its own content. The custom layout then replaces that content
            // instead of being overwritten by it.
            d.show();
            Window window = d.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_choose_plan);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);


            ImageView imgClose = window.findViewById(R.id.imgClose);
            TextView tvMonthly = window.findViewById(R.id.tvMonthly);
            TextView tvMonthlyMsg = window.findViewById(R.id.tvMonthlyMsg);
            TextView tvAnnually = window.findViewById(R.id.tvAnnually);
            TextView tvAnnuallyMsg = window.findViewById(R.id.tvAnnuallyMsg);

            final LinearLayout lnlMonthly = window.findViewById(R.id.lnlMonthly);
            final LinearLayout lnlYearly = window.findViewById(R.id.lnlAnnually);
            final ImageView imgStateMonthly = window.findViewById(R.id.imgStateMonthly);
            final ImageView imgStateYearly = window.findViewById(R.id.imgStateYearly);
            TextView tvPositive = window.findViewById(R.id.tvPositive);

            // Prices use the store's formatted priceText, so the currency symbol and formatting
            // come from the store data.
            tvMonthly.setText(dtMonthly.priceText + "/month");
            tvMonthlyMsg.setText("Save 12%. " + dtMonthly.priceText + "/month .Cancel anytime.");
            tvAnnually.setText(dtYearly.priceText + "/year");
            tvAnnuallyMsg.setText("Save 25%. " + dtYearly.priceText + "/year .Cancel anytime.");

            // Selecting one row marks it selected and resets the other, so only one row is
            // highlighted at a time.
            lnlMonthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgStateMonthly.setImageResource(R.drawable.plan_state_selected);
                    lnlMonthly.setBackgroundResource(R.drawable.plan_selected);

                    imgStateYearly.setImageResource(R.drawable.plan_state_normal);
                    lnlYearly.setBackgroundResource(R.drawable.plan_normal);
                    productId = dtMonthly.productId;
                }
            });

            lnlYearly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgStateMonthly.setImageResource(R.drawable.plan_state_normal);
                    lnlMonthly.setBackgroundResource(R.drawable.plan_normal);

                    imgStateYearly.setImageResource(R.drawable.plan_state_selected);
                    lnlYearly.setBackgroundResource(R.drawable.plan_selected);
                    productId = dtYearly.productId;
                }
            });

            // The dialog is dismissed before the listener runs, so listener code such as starting
            // a purchase runs with the dialog already gone.
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (listener != null)
                        listener.onPositive(productId);
                }
            });

            // The dismiss is skipped if the activity is finishing or the dialog is not showing,
            // but onNegative is still delivered in every case.
            imgClose.setOnClickListener(v -> {
                if (activity != null && !activity.isFinishing() && d != null && d.isShowing()) {
                    d.dismiss();
                }
                if (listener != null)
                    listener.onNegative();
            });

            d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        } catch (Exception e) {
            ActivityHelper.logException(e);
        }
    }

    /**
     * Receives the outcome of the dialog. onPositive gets the selected product id. onNegative is
     * called only from the close image, not when the dialog is cancelled by back or an outside
     * tap.
     */
    public interface OnPlanListener {
        void onPositive(String productId);

        void onNegative();
    }
}
