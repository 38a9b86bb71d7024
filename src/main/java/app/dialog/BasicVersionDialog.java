/*
 * Shows a bottom-anchored dialog offering a basic or a premium choice and routes the choice to a
 * BasicDialogCallback through DialogButtonClickListener. The buttons only report the choice and
 * leave closing to the callback, while the close icon dismisses directly; every dismissal reaches
 * onDismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

public class BasicVersionDialog {

    /**
     * onNegative is the basic button and onPositive the premium button; both receive the dialog
     * while it is still showing.
     */
    public interface BasicDialogCallback {
        void onNegative(AlertDialog dialog);

        void onPositive(AlertDialog dialog);

        void onDismiss();
    }

    public Activity activity;
    public AlertDialog dialog;
    public BasicDialogCallback listener;

    public BasicVersionDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(BasicDialogCallback callback) {
        try {
            this.listener = callback;
            // Unlike AdDialogHolder, there is no check for a null or finishing activity before
            // building.
            dialog = new AlertDialog.Builder(activity, R.style.DialogAnimCommon).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Content is set after show so the AlertDialog's own layout, installed on first show,
            // does not replace it.
            window.setContentView(R.layout.dialog_ask_basic_version);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            TextView tvPremium = window.findViewById(R.id.tvPremium);
            TextView tvBasic = window.findViewById(R.id.tvBasic);
            View imgClose = window.findViewById(R.id.imgClose);
            // Dismissing here calls no choice callback, only onDismiss through the listener below.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvBasic.setOnClickListener(new DialogButtonClickListener(this, callback, 0));
            tvPremium.setOnClickListener(new DialogButtonClickListener(this, callback, 1));

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });


        } catch (Exception e) {
            // If building fails, the callback is told onPositive as if premium were picked; the
            // dialog passed may be null if creation itself failed.
            if (listener != null) {
                listener.onPositive(dialog);
            }
            ActivityHelper.logException(e);
        }
    }
}
