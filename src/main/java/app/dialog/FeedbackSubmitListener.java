/*
 * On click, stores the typed email and comment in the holder's session, closes the dialog and
 * posts the session as feedback through the current presenter's API service.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.core.SessionManager;

import presenter.FeedbackCallback;
import presenter.HomePresenter;

import vpn247.software.model.SessionModel;

public final class FeedbackSubmitListener implements View.OnClickListener {

    public final FeedbackHolder holder;
    public final EditText emailInput;
    public final EditText commentInput;
    public final AlertDialog dialog;

    public FeedbackSubmitListener(FeedbackHolder holder, EditText emailInput, EditText commentInput, AlertDialog dialog) {
        this.holder = holder;
        this.emailInput = emailInput;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // holder.session must be set before the click, or this throws. The email and the comment
        // are joined with "---" and a newline.
        holder.session.setReasonDetail(emailInput.getText().toString() + "---\n" + commentInput.getText().toString());
        dialog.dismiss();
        SessionManager sessionManager = SessionManager.getInstance();
        SessionModel session = holder.session;
        HomePresenter presenter = sessionManager.presenter;
        // Without a presenter the feedback is dropped silently after the dialog has closed;
        // otherwise the call is enqueued and FeedbackCallback handles the reply.
        if (presenter != null) {
            presenter.apiService.addFeedBack(session).enqueue(new FeedbackCallback(presenter));
        }
    }
}
