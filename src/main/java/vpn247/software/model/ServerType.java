package vpn247.software.model;

/**
 * Kind of server a session report is about.
 */
public enum ServerType {
    MYSERVER(0);

    private final int value;

    ServerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
