/*
 * Keeps one lazily created SessionManager with a Gson instance, the current session and a
 * HomePresenter. getInstance builds the presenter with a callback whose handlers each forward to
 * ServerCallbacks. appendLog adds lines to the session log until it reaches a size cap.
 */
package app.core;

import java.util.List;

import presenter.HomePresenter;
import presenter.ServerCallback;
import presenter.ServerCallbacks;

import vpn247.software.model.ErrorModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.SessionModel;
import vpn247.software.network.data.server.ItemAppSetting;

public class SessionManager {
    public com.google.gson.Gson gson;
    public SessionModel session;
    public static SessionManager instance;
    public HomePresenter presenter;

    public SessionManager() {
        gson = new com.google.gson.Gson();
    }

    public static SessionManager getInstance() {
        if (null == instance) {
            instance = new SessionManager();
        }
        // This is checked separately from instance, so a cleared presenter is rebuilt on the next
        // call.
        if (instance.presenter == null) {
            // Every callback delegates to the interface's default implementations.
            instance.presenter = new HomePresenter(new ServerCallback(){
                // Each override passes this callback and its arguments unchanged to the matching
                // ServerCallbacks method.
                @Override
                public void setLoading(boolean loading) {
                    ServerCallbacks.setLoading(this, loading);
                }

                @Override
                public void onAppSetting(ItemAppSetting item) {
                    ServerCallbacks.onAppSetting(this, item);
                }

                @Override
                public void onServerSelected(ServerModel server, boolean reconnect) {
                    ServerCallbacks.onServerSelected(this, server, reconnect);
                }

                @Override
                public void onServerListLoaded(boolean fromRemote, List<ServerModel> servers) {
                    ServerCallbacks.onServerListLoaded(this, fromRemote, servers);
                }

                @Override
                public void onError(ErrorModel errorModel) {
                    ServerCallbacks.onError(this, errorModel);
                }

                @Override
                public void onServersReceived(boolean alive, List<ServerModel> servers) {
                    ServerCallbacks.onServersReceived(this, alive, servers);
                }

                // Returns true unconditionally, because this callback has no screen that could be
                // detached.
                @Override
                public boolean isAdded() {
                    return true;
                }

                @Override
                public void onServerError(ErrorModel errorModel, boolean reloadFromCloud) {
                    ServerCallbacks.onServerError(this, errorModel, reloadFromCloud);
                }

                @Override
                public void onIpLocal(IpLocalModel ipLocalModel) {
                    ServerCallbacks.onIpLocal(this, ipLocalModel);
                }
            });
        }
        // On return, both instance and its presenter are non-null.
        return instance;
    }

    /**
     * Does nothing while no session is set.
     */
    public void appendLog(String str) {
        // The cap is checked before appending, so the log can end past 3000 characters. For
        // example, a 2999-character log plus "\n" and a 100-character entry becomes 3100
        // characters, and only later calls are skipped.
        if (session != null && session.getLog().length() < 3000) {
            session.setLog(session.getLog() + "\n" + str);
        }
    }
}
