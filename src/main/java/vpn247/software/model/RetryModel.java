package vpn247.software.model;

/**
 * How many more times a failed request may be sent again.
 */
public class RetryModel {
    private int retry;

    public RetryModel(int retry) {
        this.retry = retry;
    }

    /**
     * Uses up one retry; false once none is left.
     */
    public boolean retry() {
        if (retry <= 0) {
            return false;
        }
        retry--;
        return true;
    }
}
