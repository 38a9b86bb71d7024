package vpn247.software.model;

/**
 * An API error, or a failed request, as shown to the user.
 */
public class ErrorModel {
    private String msg;

    public ErrorModel() {
        super();
    }

    public ErrorModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
