/*
 * Wraps the data array of the server list answer.
 */
package vpn247.software.network.data.server;

import java.util.ArrayList;
import java.util.List;

import vpn247.software.model.ServerModel;

/**
 * Answer of the server list request.
 */
public class ItemResponseServer {
    private List<ServerModel> data = new ArrayList<>();

    /**
     * Never null.
     */
    public List<ServerModel> getData() {
        // A parsed answer with a null data value overwrites the initializer's list, so an empty
        // one is swapped in.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
