package vpn247.software.network.data.server;

/**
 * Body of the server list request: list type and one page (limit, offset).
 */
public class ItemBaseRequest {
    private int type;
    private int limit;
    private int offset;

    public void setType(int type) {
        this.type = type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
