/*
 * Builds, shows and returns a bottom-anchored rating dialog whose buttons and comment field start
 * hidden. RatingChangeListener reveals the buttons after the user rates, RatingSubmitListener
 * handles the two-step submit, and DismissClickListener closes the dialog on cancel.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class RateDialogFactory {

    public static AlertDialog createRateDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogAnimCommon).create();
        dialog.setCancelable(true);
        // Shown before the window is configured, since the AlertDialog installs its own layout on
        // first show; the caller receives a dialog that is already visible.
        dialog.show();
        Window window = dialog.getWindow();
        // let the comment field take focus and show the keyboard
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        window.clearFlags(flags);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dialog_rate_promote);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        Button okButton = window.findViewById(R.id.btnOK);
        Button cancelButton = window.findViewById(R.id.btnCancel);
        AppCompatRatingBar ratingBar = window.findViewById(R.id.ratingBar);
        EditText commentInput = window.findViewById(R.id.edtComment);
        TextView title = window.findViewById(R.id.tvTitle);
        title.setText(context.getString(R.string.enjoying_me));
        // The comment field and both buttons stay hidden until a rating exists;
        // RatingSubmitListener reveals the comment field for ratings below five.
        commentInput.setVisibility(View.GONE);
        okButton.setText(context.getString(R.string.submit));
        cancelButton.setText(context.getString(R.string.cancel));
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        // Only user-made rating changes reveal the buttons.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(okButton, cancelButton));
        try {
            // Tinting assumes a layered progress drawable; any failure, such as a different
            // drawable type, is ignored and leaves the default star colors.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(1).setColorFilter(context.getResources().getColor(R.color.star), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.star), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(3).setColorFilter(context.getResources().getColor(R.color.star), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {

        }
        // Same rule as DiscardTextWatcher: past five characters the cancel label becomes discard,
        // and it never reverts.
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (commentInput.getText().toString().length() > 5) {
                    cancelButton.setText(context.getString(R.string.discard));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The submit listener compares the button label with the submit string, so the submit
        // label set above selects its first step.
        okButton.setOnClickListener(new RatingSubmitListener(okButton, context, ratingBar, dialog, commentInput));
        cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));
        // The shared no-op listener replaces any earlier dismiss listener, so dismissal has no
        // side effects.
        dialog.setOnDismissListener(NoOpDismissListener.primary);
        return dialog;

    }

}
