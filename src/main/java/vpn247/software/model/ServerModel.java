/*
 * Describes one VPN server as parsed from JSON, from either the API's list and detail answers or
 * the remote config list, and can be serialized whole. Seven text fields and subCountry have
 * setters. The id, city, ip, credentials, quality and both flags have none, so a server built with
 * new keeps 0, false, "" or null there.
 */
package vpn247.software.model;

import java.io.Serializable;

/**
 * A VPN server as the API and the remote config list describe it. Field names are the JSON names.
 * The descriptive texts start as ""; the credentials and config stay null until a detail request
 * fills them.
 */
public class ServerModel implements Serializable {
    /**
     * Fixed at 1 so a serialized server still reads back after compatible field changes; changing
     * it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String countryName = "";
    private String countryCode = "";
    private String city = "";
    private String image = "";
    private String group = "";
    private String groupExtension = "";
    private String ip = "";
    private String userName;
    private String password;
    private String certificate;
    private String configData;
    /**
     * Quality and subCountry are plain ints with no range check. Quality, like select and premium
     * below, has no setter and stays 0 or false unless parsed.
     */
    private int quality;
    private int subCountry;
    private boolean select;
    private boolean premium;

    /**
     * Explicit no-argument constructor: parsers and direct callers both start from the field
     * defaults above.
     */
    public ServerModel() {
        super();
    }

    public long getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroupExtension() {
        return groupExtension;
    }

    public void setGroupExtension(String groupExtension) {
        this.groupExtension = groupExtension;
    }

    public String getIp() {
        return ip;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public int getQuality() {
        return quality;
    }

    public int getSubCountry() {
        return subCountry;
    }

    public void setSubCountry(int subCountry) {
        this.subCountry = subCountry;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isPremium() {
        return premium;
    }
}
