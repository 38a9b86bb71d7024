/*
 * Holds the static, empty bodies that ServerCallback's default methods forward to, passing the
 * view itself as self.
 */
package presenter;

import java.util.List;

import vpn247.software.model.ErrorModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ServerModel;
import vpn247.software.network.data.server.ItemAppSetting;

/**
 * The default bodies of ServerCallback's methods, for views that hand a result on unchanged. Each
 * one ignores the result.
 */
public final class ServerCallbacks {

    /**
     * The constructor is private, so this class only groups static methods and is never
     * instantiated.
     */
    private ServerCallbacks() {
    }

    /**
     * Because the defaults only forward here, a view that overrides one method keeps the
     * do-nothing behaviour for all the others. Filling in a body here would change every view that
     * does not override that method.
     */
    public static void setLoading(ServerCallback self, boolean loading) {
    }

    public static void onAppSetting(ServerCallback self, ItemAppSetting setting) {
    }

    public static void onServerSelected(ServerCallback self, ServerModel server, boolean reconnect) {
    }

    public static void onServerListLoaded(ServerCallback self, boolean fromRemote, List<ServerModel> servers) {
    }

    public static void onServersReceived(ServerCallback self, boolean alive, List<ServerModel> servers) {
    }

    public static void onError(ServerCallback self, ErrorModel error) {
    }

    public static void onServerError(ServerCallback self, ErrorModel error, boolean reloadFromCloud) {
    }

    public static void onIpLocal(ServerCallback self, IpLocalModel ipLocal) {
    }
}
