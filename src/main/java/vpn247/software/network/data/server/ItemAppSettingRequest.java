/*
 * Write-only body of the settings request: callers fill fields by setter and the object is sent as
 * JSON. Any text field left unset stays null, and any unset number stays 0.
 */
package vpn247.software.network.data.server;

/**
 * Body of the settings request: who is asking (device, app version, signature, location).
 */
public class ItemAppSettingRequest {
    private String androidBrand;
    /**
     * Both versions are ints; note is free text with no length or format check.
     */
    private int androidVersion;
    private int appVersion;
    private String certificate;
    private String countryCode;
    private String ip;
    private String note;

    public void setAndroidBrand(String androidBrand) {
        this.androidBrand = androidBrand;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
