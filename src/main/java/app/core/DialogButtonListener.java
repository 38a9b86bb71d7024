package app.core;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler for the buttons of DialogHelper's dialogs. The code tells which view was tapped:
 * 0 close, 1 negative, 2 positive. Every tap dismisses the dialog first; the negative and positive
 * buttons then call the listener.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final Activity activity;
    public final AlertDialog dialog;
    public final DialogHelper.DialogListener listener;
    public final int code;

    public DialogButtonListener(Activity activity, AlertDialog dialog, DialogHelper.DialogListener listener, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener == null)
            return;
        switch (code) {
            case 1:
                listener.onNegative();
                break;
            case 2:
                listener.onPositive();
                break;
            default:
                break;
        }
    }
}
