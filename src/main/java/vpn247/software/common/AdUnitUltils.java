package vpn247.software.common;

/**
 * Ad unit ids and billing keys of the app. These are placeholders: a release build puts its own
 * values here.
 */
public class AdUnitUltils {

    public String admobBanner() {
        return "YOUR_ADMOB_BANNER_ID";
    }

    public String admobInterstitial() {
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }

    public String admobReward() {
        return "YOUR_ADMOB_REWARD_ID";
    }

    public String admobNative() {
        return "YOUR_ADMOB_NATIVE_ID";
    }

    public String admobPublisher() {
        return "YOUR_ADMOB_PUBLISHER_ID";
    }

    /** The Play licence key (base64 RSA public key) the billing library checks purchases with. */
    public String baseCode64License() {
        return "YOUR_PLAY_LICENSE_KEY";
    }

    public String merchantId() {
        return "YOUR_MERCHANT_ID";
    }
}
