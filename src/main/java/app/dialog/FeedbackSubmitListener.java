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
    public final EditText reasonInput;
    public final EditText detailInput;
    public final AlertDialog dialog;

    public FeedbackSubmitListener(FeedbackHolder holder, EditText reasonInput, EditText detailInput, AlertDialog dialog) {
        this.holder = holder;
        this.reasonInput = reasonInput;
        this.detailInput = detailInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // holder.session must be set before the click, or this throws. The two fields are joined
        // with "---" and a newline, so "slow" and "drops" become slow---, newline, drops.
        holder.session.setReasonDetail(reasonInput.getText().toString() + "---\n" + detailInput.getText().toString());
        dialog.dismiss();
        SessionManager sessionManager = SessionManager.getInstance();
        SessionModel session = holder.session;
        HomePresenter presenter = sessionManager.presenter;
        // Without a home presenter the feedback is dropped, though the dialog has already been
        // dismissed.
        if (presenter != null) {
            presenter.apiService.addFeedBack(session).enqueue(new FeedbackCallback(presenter));
        }
    }
}
