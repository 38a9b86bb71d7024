package vpn247.software.network.data.server;

import java.util.ArrayList;
import java.util.List;

import vpn247.software.model.ServerModel;
import vpn247.software.model.UserModel;

/**
 * The remote config's "ListServer" value: the user part and the servers.
 */
public class ResponseRemoteServer {
    private UserModel user;
    private List<ServerModel> data = new ArrayList<>();

    public UserModel getUserModel() {
        return user;
    }

    /**
     * Never null.
     */
    public List<ServerModel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
