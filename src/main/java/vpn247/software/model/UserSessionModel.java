package vpn247.software.model;

/**
 * Whether the app reached its backend (online) or runs on the remote config's server list
 * (offline). Starts online.
 */
public class UserSessionModel {
    private static UserSessionModel instance;
    private boolean online = true;

    public static UserSessionModel getInstance() {
        if (instance == null) {
            instance = new UserSessionModel();
        }
        return instance;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
