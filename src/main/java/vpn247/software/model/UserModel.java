package vpn247.software.model;

/**
 * The "user" part of the remote-config server list: the account used with those servers.
 */
public class UserModel {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
