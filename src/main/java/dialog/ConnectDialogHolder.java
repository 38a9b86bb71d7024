package dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import fragment.ConnectDialogCallback;

import helper.ActivityHelper;

import vpn247.software.model.ServerModel;

/**
 * Dialog shown once a connection is up, built from R.layout.dialog_base like DialogHelper's. It
 * names the connected server when the fragment has one.
 */
public class ConnectDialogHolder {

    public Activity activity;
    public AlertDialog dialog;
    public ConnectDialogCallback listener;

    public ConnectDialogHolder(Activity activity) {
        this.activity = activity;
    }

    public void show(final ConnectDialogCallback callback) {
        try {
            this.listener = callback;
            if (activity == null || activity.isFinishing())
                return;
            dialog = new AlertDialog.Builder(activity, R.style.DialogAnimCommon).create();
            dialog.setCancelable(true);
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_base);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            ServerModel server = callback == null ? null : callback.fragment.currentServer;
            String country = server == null || server.getCountryName() == null ? "" : server.getCountryName().trim();
            TextView tvTitle = window.findViewById(R.id.tvTitle);
            tvTitle.setText("Connected");
            TextView tvMessage = window.findViewById(R.id.tvMessage);
            tvMessage.setText(country.isEmpty() ? "You are now connected" : "You are now connected to " + country);

            TextView tvNegative = window.findViewById(R.id.tvNegative);
            tvNegative.setVisibility(View.GONE);
            TextView tvPositive = window.findViewById(R.id.tvPositive);
            tvPositive.setText("Ok");
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onPositive(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            ImageView imgClose = window.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onNegative(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            ActivityHelper.logException(e);
        }
    }
}
