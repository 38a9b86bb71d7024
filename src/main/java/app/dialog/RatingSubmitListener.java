/*
 * Runs a two-step rating flow keyed on the submit button's label. While the label reads submit, a
 * five-star rating opens the store page and closes the dialog, and a lower one reveals the comment
 * field; either way the label becomes send. A click under any other label marks the rating as
 * done, closes the dialog and posts the rating and comment as feedback.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.gson.Gson;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import app.core.PrefsHelper;
import app.core.SessionManager;

import presenter.FeedbackCallback;
import presenter.HomePresenter;

import vpn247.software.model.SessionModel;

public final class RatingSubmitListener implements View.OnClickListener {

    public final Button submitButton;
    public final Context context;
    public final AppCompatRatingBar ratingBar;
    public final AlertDialog dialog;
    public final EditText commentInput;

    public RatingSubmitListener(Button submitButton, Context context, AppCompatRatingBar ratingBar, AlertDialog dialog, EditText commentInput) {
        this.submitButton = submitButton;
        this.context = context;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
        this.commentInput = commentInput;
    }

    @Override
    public final void onClick(View view) {
        // The match ignores case, and any label other than the submit string, such as send, takes
        // the second branch.
        if (submitButton.getText().toString().equalsIgnoreCase(context.getString(R.string.submit))) {
            // An exact float comparison, so 4.5 stars takes the comment path.
            if (ratingBar.getRating() == 5) {
                // open the store page, falling back to the web page without a store app
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
                }
                dialog.dismiss();
                // The same preference is set in the send branch, so either way of finishing
                // records it.
                PrefsHelper.putBoolean("PREF_RATEME", true);
            } else {
                commentInput.setVisibility(View.VISIBLE);
            }
            submitButton.setText(context.getString(R.string.send));
        } else {
            PrefsHelper.putBoolean("PREF_RATEME", true);
            dialog.dismiss();
            if (ratingBar.getRating() == 5) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
                }
            }

            //send feedback
            String detail = commentInput.getText().toString();
            float rating = ratingBar.getRating();
            String lastSession = PrefsHelper.getString("PREF_LAST_SESSION", "");
            SessionModel session;
            // Starts from the last stored session when one exists, so its fields other than those
            // overwritten below are kept.
            if (!lastSession.isEmpty()) {
                session = new Gson().fromJson(lastSession, SessionModel.class);
            } else {
                session = new SessionModel();
            }
            // For example, rating 3 and comment too slow send type -2, rating 3.0, reason -1 and
            // detail too slow.
            session.setType(-2);
            session.setRating(rating);
            session.setReason(-1);
            session.setReasonDetail(detail);
            HomePresenter presenter = SessionManager.getInstance().presenter;
            // Without a presenter the feedback is not sent, though the preference is already set
            // and the dialog closed.
            if (presenter != null) {
                presenter.apiService.addFeedBack(session).enqueue(new FeedbackCallback(presenter));
            }

        }
    }
}
