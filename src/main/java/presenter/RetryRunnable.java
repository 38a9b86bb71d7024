package presenter;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsHelper;

import vpn247.software.model.FirebaseRemoteConfigModel;
import vpn247.software.model.ServerModel;

/**
 * Offline stand-in for the server list request: delivers the remote config's list the same way
 * ServerRequestCallback delivers the API's, caching it under "LIST_SERVER" too.
 */
public class RetryRunnable implements Runnable {
    public final HomePresenter presenter;
    public final boolean alive;

    public RetryRunnable(HomePresenter presenter, boolean alive) {
        this.presenter = presenter;
        this.alive = alive;
    }

    @Override
    public void run() {
        // A copy, since the remote config model keeps refilling its own list
        List<ServerModel> servers = new ArrayList<>(FirebaseRemoteConfigModel.getInstance().getListServer());
        JsonObject cache = new JsonObject();
        cache.add("data", presenter.gson.toJsonTree(servers));
        PrefsHelper.putString("LIST_SERVER", presenter.gson.toJson(cache));
        if (presenter.isViewAttached()) {
            presenter.view.setLoading(false);
            presenter.view.onServersReceived(alive, servers);
        }
    }
}
