/*
 * Logs why a rating or feedback report failed, tagged "addFeedBack". A successful answer is
 * dropped unread, and nothing is ever sent again.
 */
package presenter;

import helper.ActivityHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a rating/feedback report. The dialog has already closed, so the answer is only logged.
 */
public class FeedbackCallback implements Callback<ResponseBody> {
    public final HomePresenter presenter;

    public FeedbackCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only non-2xx answers reach errorOf, which prefers the API's own msg over the HTTP
        // status.
        if (!response.isSuccessful()) {
            ActivityHelper.logMessage(null, "addFeedBack " + presenter.errorOf(response).getMsg());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ActivityHelper.logMessage(null, "addFeedBack " + presenter.errorOf(t).getMsg());
    }
}
