/*
 * Shows bottom-anchored custom dialogs built from the dialog_base layout, plus a plain alert
 * dialog with one OK button. showDialog does the work: the Ok and positive wrappers pass fixed
 * labels and an empty negative label, which hides that button. The close icon, negative and
 * positive views each get a DialogButtonListener with index 0, 1 or 2. Exceptions inside
 * showDialog are logged, not thrown.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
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

import helper.ActivityHelper;

public class DialogHelper {
    public static void showDialog(Activity activity, String title, String message, String positive, String negative, boolean cancelable, DialogListener listener) {
        try {
            // Returns without showing anything when there is no live activity to attach the dialog
            // to.
            if (activity == null || activity.isFinishing())
                return;
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogAnimCommon).create();
            dialog.setCancelable(cancelable);
            // show() runs before the window edits below so the AlertDialog installs its own
            // content first, and the next lines then replace it with dialog_base; in the other
            // order the custom layout would be overwritten.
            dialog.show();
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background set the visible
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_base);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            TextView tvTitle = window.findViewById(R.id.tvTitle);
            tvTitle.setText(title);

            TextView tvMessage = window.findViewById(R.id.tvMessage);
            tvMessage.setText(message);

            TextView tvNegative = window.findViewById(R.id.tvNegative);
            TextView tvPositive = window.findViewById(R.id.tvPositive);
            // Both labels must be non-null. An empty string hides the button instead of showing a
            // blank one; for example, showOkDialog passes "" as negative, so only Ok remains. A
            // null label throws after the dialog is already showing, and the catch below logs it.
            if (positive.isEmpty())
                tvPositive.setVisibility(View.GONE);
            else
                tvPositive.setText(positive);
            if (negative.isEmpty())
                tvNegative.setVisibility(View.GONE);
            else
                tvNegative.setText(negative);
            ImageView imgClose = window.findViewById(R.id.imgClose);
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout; its click listener is
            // still attached.
            if (!cancelable)
                imgClose.setVisibility(View.INVISIBLE);
            imgClose.setOnClickListener(new DialogButtonListener(activity, dialog, listener, 0));
            tvNegative.setOnClickListener(new DialogButtonListener(activity, dialog, listener, 1));
            tvPositive.setOnClickListener(new DialogButtonListener(activity, dialog, listener, 2));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        } catch (Exception e) {
            ActivityHelper.logException(e);
        }
    }

    /**
     * Single Ok button and not cancelable, so the close icon is hidden as well.
     */
    public static void showOkDialog(Activity activity, String title, String message, DialogListener listener) {
        showDialog(activity, title, message, "Ok", "", false, listener);
    }

    public static void showPositiveDialog(Activity activity, String title, String message, boolean cancelable, String positive, DialogListener listener) {
        showDialog(activity, title, message, positive, "", cancelable, listener);
    }

    /**
     * Same single Ok button as showOkDialog, but the caller's cancelable flag also decides whether
     * the close icon is visible.
     */
    public static void showOkCancelableDialog(Activity activity, String title, String message, boolean cancelable, DialogListener listener) {
        showDialog(activity, title, message, "Ok", "", cancelable, listener);
    }


    /**
     * Button callbacks; showSimpleDialog only ever calls onPositive.
     */
    public interface DialogListener {
        void onNegative();

        void onPositive();
    }

    /**
     * Uses the default alert look rather than dialog_base. The listener must be non-null, because
     * the OK button calls it before dismissing.
     */
    public static void showSimpleDialog(Activity activity, boolean cancelable, String title, String message, final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        // This later call wins, so the dialog's cancelability is always cancelable.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositive();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
