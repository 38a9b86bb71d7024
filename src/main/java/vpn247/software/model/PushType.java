package vpn247.software.model;

/**
 * Kind of push message, sent as the "type" value of the data payload.
 */
public enum PushType {
    INSTALL_APP(1),
    OPEN_APP(2),
    OPEN_WEB(3),
    UPDATE(4),
    NEW_POST(5),
    NEW_COMMENT(6);

    private final int value;

    PushType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
