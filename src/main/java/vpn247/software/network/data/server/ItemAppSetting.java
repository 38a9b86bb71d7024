package vpn247.software.network.data.server;

import java.util.HashMap;

/**
 * The app settings the API answers with. One instance holds the settings in force; it keeps these
 * defaults until an answer is stored with setInstance.
 */
public class ItemAppSetting {
    private static ItemAppSetting instance;

    private int androidVersion = 0;
    private int androidForceUpdate = 0;
    private String androidMsgUpdate = "This version of VPN Vpn has expired.\nPlease go to the Google Play to update it.";
    private String androidMsgWarring = "";
    private int androidMsgWarringEnable = 0;
    private String androidMsg = "";
    private String androidMarket = "freevpn.lionvpn.unblock.unlimited.proxy";
    private int loadRewardAdmob = 1;
    private String voucherCode = "";
    private HashMap<String, Integer> mapBannerAds = new HashMap<>();
    private HashMap<String, Integer> mapFullScreeAds = new HashMap<>();

    public ItemAppSetting() {
        super();
    }

    public static ItemAppSetting getInstance() {
        if (instance == null) {
            instance = new ItemAppSetting();
        }
        return instance;
    }

    public static void setInstance(ItemAppSetting setting) {
        instance = setting;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public int getAndroidForceUpdate() {
        return androidForceUpdate;
    }

    public String getAndroidMsgUpdate() {
        return androidMsgUpdate;
    }

    public String getAndroidMsgWarring() {
        return androidMsgWarring;
    }

    public int getAndroidMsgWarringEnable() {
        return androidMsgWarringEnable;
    }

    public String getAndroidMsg() {
        return androidMsg;
    }

    public String getAndroidMarket() {
        return androidMarket;
    }

    public int getLoadRewardAdmob() {
        return loadRewardAdmob;
    }

    /**
     * Never null; "" when the answer has no voucher.
     */
    public String getVoucherCode() {
        return voucherCode == null ? "" : voucherCode;
    }

    /**
     * The mapped value for adUnit, or defaultValue when the key is absent.
     */
    public int getMapBannerAds(String adUnit, int defaultValue) {
        Integer value = mapBannerAds == null ? null : mapBannerAds.get(adUnit);
        return value != null ? value : defaultValue;
    }

    /**
     * Same lookup as getMapBannerAds(String, int), on the full-screen map.
     */
    public int getMapFullScreeAds(String adUnit, int defaultValue) {
        Integer value = mapFullScreeAds == null ? null : mapFullScreeAds.get(adUnit);
        return value != null ? value : defaultValue;
    }
}
