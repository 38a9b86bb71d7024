/*
 * A plain data holder for the IP lookup answer, read from JSON; HomePresenter also stores it as
 * JSON.
 */
package vpn247.software.model;

/**
 * Answer of the IP lookup: query is the public IP address.
 */
public class IpLocalModel {
    private String query;
    private String countryCode;
    private String city;

    public IpLocalModel() {
        super();
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * city has a getter but no setter, so only deserialization fills it.
     */
    public String getCity() {
        return city;
    }
}
