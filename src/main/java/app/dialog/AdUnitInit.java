/*
 * Calls the AdUnitUltils banner, interstitial, reward, native and publisher methods during the
 * interface's static initialization, keeping the interstitial result in interstitialAdUnit and
 * true in rewardNativePublisherReady.
 */
package app.dialog;

import vpn247.software.common.AdUnitUltils;

public interface AdUnitInit {

    static String interstitialAdUnit = loadBannerAndInterstitial();

    static String loadBannerAndInterstitial() {
        new AdUnitUltils().admobBanner();
        return new AdUnitUltils().admobInterstitial();
    }

    static boolean rewardNativePublisherReady = loadRewardNativePublisher();

    static boolean loadRewardNativePublisher() {
        new AdUnitUltils().admobReward();
        new AdUnitUltils().admobNative();
        new AdUnitUltils().admobPublisher();
        return true;
    }

}
