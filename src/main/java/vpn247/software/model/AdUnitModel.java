package vpn247.software.model;

/**
 * Ad unit ids of the remote settings; empty until the settings name one.
 */
public class AdUnitModel {
    public String admobBanner = "";
    public String admobInterstitial = "";
    public String admobReward = "";
    public String admobNative = "";
}
