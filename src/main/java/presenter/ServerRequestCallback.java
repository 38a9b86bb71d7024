/*
 * Finishes a server list request started by HomePresenter.loadServers. Each path that reaches the
 * view first calls setLoading(false), then delivers either the list or an error. Nothing is
 * delivered once the view has detached.
 */
package presenter;

import app.core.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vpn247.software.network.data.server.ItemBaseRequest;
import vpn247.software.network.data.server.ItemResponseServer;

/**
 * Answer of a server list request: the list is cached as JSON under "LIST_SERVER" and handed to
 * view.onServersReceived(alive, ...); a failure goes to view.onError.
 */
public class ServerRequestCallback implements Callback<ItemResponseServer> {
    public final HomePresenter presenter;
    public final boolean alive;
    /**
     * The request as it was sent, carrying type 0 and the page's limit and offset.
     */
    public final ItemBaseRequest request;

    public ServerRequestCallback(HomePresenter presenter, boolean alive, ItemBaseRequest request) {
        this.presenter = presenter;
        this.alive = alive;
        this.request = request;
    }

    @Override
    public void onResponse(Call<ItemResponseServer> call, Response<ItemResponseServer> response) {
        ItemResponseServer body = response.body();
        if (response.isSuccessful() && body != null) {
            // The cache is written before the view check, so it is refreshed even when no view
            // remains to show the list.
            PrefsHelper.putString("LIST_SERVER", presenter.gson.toJson(body));
            if (presenter.isViewAttached()) {
                presenter.view.setLoading(false);
                presenter.view.onServersReceived(alive, body.getData());
            }
        } else if (presenter.isViewAttached()) {
            presenter.view.setLoading(false);
            presenter.view.onError(presenter.errorOf(response));
        }
    }

    @Override
    public void onFailure(Call<ItemResponseServer> call, Throwable t) {
        if (presenter.isViewAttached()) {
            presenter.view.setLoading(false);
            presenter.view.onError(presenter.errorOf(t));
        }
    }
}
