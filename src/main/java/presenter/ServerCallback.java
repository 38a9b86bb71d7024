package presenter;

import java.util.List;

import vpn247.software.model.ErrorModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ServerModel;
import vpn247.software.network.data.server.ItemAppSetting;

/**
 * The view HomePresenter delivers its results to. Only isAdded must be written; every other method
 * does nothing unless the view overrides it (the bodies are in ServerCallbacks).
 */
public interface ServerCallback {

    /**
     * A request has started (true) or ended (false).
     */
    default void setLoading(boolean loading) {
        ServerCallbacks.setLoading(this, loading);
    }

    /**
     * The settings have loaded; they are also ItemAppSetting.getInstance() now.
     */
    default void onAppSetting(ItemAppSetting setting) {
        ServerCallbacks.onAppSetting(this, setting);
    }

    /**
     * A server's detail (credentials and config) has loaded; reconnect is the flag the request
     * was made with.
     */
    default void onServerSelected(ServerModel server, boolean reconnect) {
        ServerCallbacks.onServerSelected(this, server, reconnect);
    }

    /**
     * An alternative or full server list.
     */
    default void onServerListLoaded(boolean fromRemote, List<ServerModel> servers) {
        ServerCallbacks.onServerListLoaded(this, fromRemote, servers);
    }

    /**
     * The result of a server list request.
     */
    default void onServersReceived(boolean alive, List<ServerModel> servers) {
        ServerCallbacks.onServersReceived(this, alive, servers);
    }

    default void onError(ErrorModel error) {
        ServerCallbacks.onError(this, error);
    }

    /**
     * Results are delivered only while this is true.
     */
    boolean isAdded();

    /**
     * A server detail request failed; reloadFromCloud is the flag the request was made with.
     */
    default void onServerError(ErrorModel error, boolean reloadFromCloud) {
        ServerCallbacks.onServerError(this, error, reloadFromCloud);
    }

    /**
     * The device's public IP lookup has answered.
     */
    default void onIpLocal(IpLocalModel ipLocal) {
        ServerCallbacks.onIpLocal(this, ipLocal);
    }
}
