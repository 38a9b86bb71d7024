/*
 * Base activity that, on create, either opens the update screen or prepares a progress dialog,
 * passes resume and pause to IronSource, and offers two showLoading helpers that create the dialog
 * lazily. Subclasses share the loadingProgress field, which onDestroy dismisses if it is still
 * showing.
 */
package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

import vpn247.software.activity.update.UpdateActivity;
import vpn247.software.network.data.server.ItemAppSetting;

public class LoadingBaseActivity extends AppCompatActivity {

    public Activity activity = this;
    public ProgressDialog loadingProgress;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 38 is this build's version code; a higher required version forces the update screen
        if (38 < ItemAppSetting.getInstance().getAndroidForceUpdate()) {
            startActivity(new Intent(activity, UpdateActivity.class));
            // This activity is not finished here, and loadingProgress stays null until a
            // showLoading call creates it.
            return;
        }

        loadingProgress = new ProgressDialog(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource.onResume and IronSource.onPause mirror this activity's own resume and pause.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Dismissing first keeps a showing dialog from outliving the activity's window.
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The message and cancelable setting are updated even while the dialog is showing; show is
     * called only when it is hidden.
     */
    public void showLoading(String message, boolean canCancel) {
        if (loadingProgress == null) {
            loadingProgress = new ProgressDialog(this);
        }
        loadingProgress.setMessage(message);
        loadingProgress.setCancelable(canCancel);
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
    }

    /**
     * true shows the dialog with a fixed Loading ... message and keeps the previous cancelable
     * setting; false hides it, first creating an unshown dialog if none exists.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            if (loadingProgress == null) {
                loadingProgress = new ProgressDialog(this);
            }
            loadingProgress.setMessage("Loading ...");
            if (!loadingProgress.isShowing()) {
                loadingProgress.show();
            }
        } else {
            if (loadingProgress == null) {
                loadingProgress = new ProgressDialog(this);
            }

            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
        }
    }

}
