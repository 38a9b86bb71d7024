/*
 * Builds and shows an AlertDialog announcing the added minutes, sending its OK button and its
 * cancel to a TimeAddedDialogListener. Each call replaces the dialog held in the dialog field.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user how many minutes were added. The OK button calls onPositive, which is left to
 * dismiss the dialog; cancelling it (back or outside tap) calls onNegative.
 */
public class TimeAddedDialog {

    public interface TimeAddedDialogListener {
        void onPositive(AlertDialog dialog);

        void onNegative(AlertDialog dialog);
    }

    public Activity activity;
    public AlertDialog dialog;

    public TimeAddedDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final TimeAddedDialogListener listener, String minutes) {
        // With no activity, or one that is finishing, no dialog is shown and the listener is never
        // called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("+" + minutes + " minutes")
                .setMessage(minutes + " minutes have been added to your VPN time.")
                .setPositiveButton("OK", null)
                .setCancelable(true)
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onNegative(dialog);
                }
            }
        });
        dialog.show();
        // The click listener is set after show, once the dialog's buttons exist. Replacing it
        // stops AlertDialog from dismissing on its own, so onPositive must dismiss the dialog it
        // is handed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive(dialog);
                } else {
                    // With no listener, OK just closes the dialog.
                    dialog.dismiss();
                }
            }
        });
    }
}
