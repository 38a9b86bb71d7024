/*
 * Gson-mapped record pairing a domain with a value, plus an id, country code and log text set
 * through plain setters.
 */
package vpn247.software.model;

import com.google.gson.annotations.SerializedName;

public class ItemDomain {
    @SerializedName("domain")
    private String domain;
    @SerializedName("value")
    private String value;

    /**
     * These fields have no SerializedName annotation, so Gson maps them by their Java field names.
     */
    public long id;
    public String countryCode;
    public String log;

    public String getDomain() {
        return domain;
    }

    public String getValue() {
        return value;
    }

    public long getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLog() {
        return log;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
