package vpn247.software.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field starts with the default shown here, and that default stays in effect until a setter
 * replaces it. On/off style settings are ints rather than booleans, with defaults of 0 or 1.
 */
public class AppSettingRemoteModel {
    public int showFullAdsAfterConnected = 0;
    public int allowBypass = 1;
    /**
     * 60 * 1000 = 60000, which is one minute when read as milliseconds. timeLoadingAd below is
     * 1500 on the same scale.
     */
    public int intervalShowFullAds = 60 * 1000;
    public int loadFullAdsAdmob = 1;
    public int loadFullAdsFan = 0;
    public int showFullAdsStartup = 0;
    public int showExitApp = 1;
    /**
     * The boolean is exposed as isBackground() and setBackground(), following the bean naming for
     * "background".
     */
    public boolean isBackground = false;
    /*
     * Version code
     * */
    public int androidVersion = 0;
    public int androidForceUpdate = 0;
    /**
     * The \n splits the default message into two lines.
     */
    public String androidMsgUpdate = "This version of VPN Vpn has expired.\nPlease go to the Google Play to update it.";
    public String androidMsgWarring = "";
    public int androidMsgWarringEnable = 0;
    public String androidMsg = "";
    /**
     * Defaults to this app's own package id, the same id used in the store link inside
     * commonShareMsg.
     */
    public String androidMarket = "freevpn.lionvpn.unblock.unlimited.proxy";
    public int logLevel = 3;
    public int showDisconnectDialog = 1;
    public int reloadAdfromForeGround = 1;
    public String androidShareLink = "";
    public String iosShareLink = "";
    public HashMap<String, Integer> mapRewardAds = new HashMap<>();
    public int xpoint = 2;
    public int retryAdmob = 0;
    public int retryFB = 2;
    public String saleMsg = "";
    public int timeLoadingAd = 1500;
    /**
     * Ends with " \n\n", so any text placed after it starts on a new paragraph.
     */
    public String commonShareMsg = "https://play.google.com/store/apps/details?id=freevpn.lionvpn.unblock.unlimited.proxy \n\n";
    /**
     * Stays 0 until set.
     */
    public long currentServerTime;
    /*
    * Voucher code
    * */
    public String voucherCode;
    public String BASE_URL = "https://backend.example";
    public AdUnitModel adUnitModel = new AdUnitModel();
    public HashMap<String, Integer> mapAdUnit = new HashMap<>();
    public HashMap<String, Integer> mapBannerAds = new HashMap<>();
    public HashMap<String, Integer> mapFullScreeAds = new HashMap<>();
    /**
     * Private and read only through getListDomain, which replaces a null value with an empty list.
     */
    private List<ItemDomain> listDomain = new ArrayList<>();

    public AppSettingRemoteModel() {
        super();
    }

    public HashMap<String, Integer> getMapBannerAds() {
        return mapBannerAds;
    }

    public void setMapBannerAds(HashMap<String, Integer> mapBannerAds) {
        this.mapBannerAds = mapBannerAds;
    }

    public HashMap<String, Integer> getMapFullScreeAds() {
        return mapFullScreeAds;
    }

    public void setMapFullScreeAds(HashMap<String, Integer> mapFullScreeAds) {
        this.mapFullScreeAds = mapFullScreeAds;
    }

    /**
     * Returns the mapped value for adUnit, or defaultValue when the key is absent. For example,
     * with {"x"=3}, ("x", 0) gives 3 and ("y", 5) gives 5. A key mapped to null throws on
     * unboxing, and so does a map set to null.
     */
    public int getMapBannerAds(String adUnit, int defaultValue) {
        return getMapBannerAds().containsKey(adUnit) ? getMapBannerAds().get(adUnit) : defaultValue;
    }

    /**
     * Follows the same lookup rule as getMapBannerAds(String, int), applied to the full-screen
     * map.
     */
    public int getMapFullScreeAds(String adUnit, int defaultValue) {
        return getMapFullScreeAds().containsKey(adUnit) ? getMapFullScreeAds().get(adUnit) : defaultValue;
    }

    public String getCommonShareMsg() {
        return commonShareMsg;
    }

    public void setCommonShareMsg(String commonShareMsg) {
        this.commonShareMsg = commonShareMsg;
    }

    public int getTimeLoadingAd() {
        return timeLoadingAd;
    }

    public void setTimeLoadingAd(int timeLoadingAd) {
        this.timeLoadingAd = timeLoadingAd;
    }

    public String getSaleMsg() {
        return saleMsg;
    }

    public void setSaleMsg(String saleMsg) {
        this.saleMsg = saleMsg;
    }

    public int getRetryAdmob() {
        return retryAdmob;
    }

    public void setRetryAdmob(int retryAdmob) {
        this.retryAdmob = retryAdmob;
    }

    public int getRetryFB() {
        return retryFB;
    }

    public void setRetryFB(int retryFB) {
        this.retryFB = retryFB;
    }

    public HashMap<String, Integer> getMapAdUnit() {
        return mapAdUnit;
    }

    public void setMapAdUnit(HashMap<String, Integer> mapAdUnit) {
        this.mapAdUnit = mapAdUnit;
    }

    public String getIosShareLink() {
        return iosShareLink;
    }

    public void setIosShareLink(String iosShareLink) {
        this.iosShareLink = iosShareLink;
    }

    public String getAndroidShareLink() {
        return androidShareLink;
    }

    public void setAndroidShareLink(String androidShareLink) {
        this.androidShareLink = androidShareLink;
    }

    public int getReloadAdfromForeGround() {
        return reloadAdfromForeGround;
    }

    public void setReloadAdfromForeGround(int reloadAdfromForeGround) {
        this.reloadAdfromForeGround = reloadAdfromForeGround;
    }

    /**
     * Never returns null. After setListDomain(null), the next call stores a new empty list and
     * keeps returning that list.
     */
    public List<ItemDomain> getListDomain() {
        if (listDomain == null) {
            listDomain = new ArrayList<>();
        }
        return listDomain;
    }

    public void setListDomain(List<ItemDomain> listDomain) {
        this.listDomain = listDomain;
    }

    public int getShowDisconnectDialog() {
        return showDisconnectDialog;
    }

    public void setShowDisconnectDialog(int showDisconnectDialog) {
        this.showDisconnectDialog = showDisconnectDialog;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getAndroidMarket() {
        return androidMarket;
    }

    public void setAndroidMarket(String androidMarket) {
        this.androidMarket = androidMarket;
    }

    public int getXpoint() {
        return xpoint;
    }

    public void setXpoint(int xpoint) {
        this.xpoint = xpoint;
    }

    public HashMap<String, Integer> getMapRewardAds() {
        return mapRewardAds;
    }

    public void setMapRewardAds(HashMap<String, Integer> mapRewardAds) {
        this.mapRewardAds = mapRewardAds;
    }

    /**
     * Follows the same lookup rule as getMapBannerAds(String, int), applied to the reward map.
     */
    public int getMapRewardAds(String adUnit, int defaultValue) {
        return getMapRewardAds().containsKey(adUnit) ? getMapRewardAds().get(adUnit) : defaultValue;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    public int getAndroidMsgWarringEnable() {
        return androidMsgWarringEnable;
    }

    public void setAndroidMsgWarringEnable(int androidMsgWarringEnable) {
        this.androidMsgWarringEnable = androidMsgWarringEnable;
    }

    public int getLoadFullAdsAdmob() {
        return loadFullAdsAdmob;
    }

    public void setLoadFullAdsAdmob(int loadFullAdsAdmob) {
        this.loadFullAdsAdmob = loadFullAdsAdmob;
    }

    public int getLoadFullAdsFan() {
        return loadFullAdsFan;
    }

    public void setLoadFullAdsFan(int loadFullAdsFan) {
        this.loadFullAdsFan = loadFullAdsFan;
    }

    public int getIntervalShowFullAds() {
        return intervalShowFullAds;
    }

    public void setIntervalShowFullAds(int intervalShowFullAds) {
        this.intervalShowFullAds = intervalShowFullAds;
    }

    public int getShowExitApp() {
        return showExitApp;
    }

    public void setShowExitApp(int showExitApp) {
        this.showExitApp = showExitApp;
    }

    public int getShowFullAdsStartup() {
        return showFullAdsStartup;
    }

    public void setShowFullAdsStartup(int showFullAdsStartup) {
        this.showFullAdsStartup = showFullAdsStartup;
    }

    public int getAndroidForceUpdate() {
        return androidForceUpdate;
    }

    public void setAndroidForceUpdate(int androidForceUpdate) {
        this.androidForceUpdate = androidForceUpdate;
    }

    public String getAndroidMsgUpdate() {
        return androidMsgUpdate;
    }

    public void setAndroidMsgUpdate(String androidMsgUpdate) {
        this.androidMsgUpdate = androidMsgUpdate;
    }

    public String getAndroidMsgWarring() {
        return androidMsgWarring;
    }

    public void setAndroidMsgWarring(String androidMsgWarring) {
        this.androidMsgWarring = androidMsgWarring;
    }

    public String getAndroidMsg() {
        return androidMsg;
    }

    public void setAndroidMsg(String androidMsg) {
        this.androidMsg = androidMsg;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getShowFullAdsAfterConnected() {
        return showFullAdsAfterConnected;
    }

    public void setShowFullAdsAfterConnected(int showFullAdsAfterConnected) {
        this.showFullAdsAfterConnected = showFullAdsAfterConnected;
    }

    public int getAllowBypass() {
        return allowBypass;
    }

    public void setAllowBypass(int allowBypass) {
        this.allowBypass = allowBypass;
    }

    public AdUnitModel getAdUnitModel() {
        return adUnitModel;
    }

    public void setAdUnitModel(AdUnitModel adUnitModel) {
        this.adUnitModel = adUnitModel;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public long getCurrentServerTime() {
        return currentServerTime;
    }

    public void setCurrentServerTime(long currentServerTime) {
        this.currentServerTime = currentServerTime;
    }
}
