package vpn247.software.model;

/**
 * Kind of server a session report is about.
 */
public enum ServerType {
    MYSERVER(0);

    private final int values;

    ServerType(int values) {
        this.values = values;
    }

    public int getValues() {
        return values;
    }
}
