/*
 * Handles the answer to a session report. A non-2xx response and a network failure are treated the
 * same way: both go to resend with the error message from HomePresenter.errorOf. A successful
 * answer ends the exchange with nothing further done.
 */
package presenter;

import helper.ActivityHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vpn247.software.model.RetryModel;

/**
 * Answer of a session report. A failed report is sent again while the RetryModel has retries left.
 */
public class AddSessionCallback implements Callback<ResponseBody> {
    public final HomePresenter presenter;
    public final RetryModel retry;

    public AddSessionCallback(HomePresenter presenter, RetryModel retry) {
        this.presenter = presenter;
        this.retry = retry;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            resend(call, presenter.errorOf(response).getMsg());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        resend(call, presenter.errorOf(t).getMsg());
    }

    /**
     * A Retrofit call can run only once, so a clone is enqueued instead. The same callback and
     * RetryModel serve every attempt, so the retry count covers them all. Once retry() returns
     * false, the last message is logged under "addSession".
     */
    private void resend(Call<ResponseBody> call, String msg) {
        if (retry.retry()) {
            call.clone().enqueue(this);
        } else {
            ActivityHelper.logMessage(null, "addSession " + msg);
        }
    }
}
