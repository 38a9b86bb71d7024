package app.core;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import vpn247.software.common.AdUnitUltils;

/**
 * Keeps one AdMob interstitial loaded for the whole app, for free users only. adCount is the
 * number of loaded ads waiting to be shown (0 or 1); a shown ad is replaced by a new load.
 */
public class FullScreenAdManager {

    public interface FullScreenAdListener {
        void onAdClosed(int position);
    }

    private static FullScreenAdManager instance;

    /** The latest activity handed to getInstance; ads load and show on it. */
    public Activity activity;
    public int adCount = 0;
    public InterstitialAd interstitialAd;
    public boolean loading = false;

    public static FullScreenAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new FullScreenAdManager();
        }
        if (activity != null) {
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * Requests an interstitial unless one is loaded or loading, or the user sees no ads.
     */
    public void load() {
        if (activity == null || interstitialAd != null || loading || !TimeManager.isAdsEnabled()) {
            return;
        }
        loading = true;
        InterstitialAd.load(activity, new AdUnitUltils().admobInterstitial(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
                adCount = 1;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
                interstitialAd = null;
                adCount = 0;
            }
        });
    }

    /**
     * Shows the loaded ad for a place whose setting is position (a negative setting means no ad
     * there). True when the ad shows; the listener is then told when it closes. False when nothing
     * shows, and the listener is not called.
     */
    public boolean showAd(final int position, final FullScreenAdListener listener) {
        if (position < 0 || !TimeManager.isAdsEnabled()) {
            return false;
        }
        if (interstitialAd == null || activity == null || activity.isFinishing()) {
            load();
            return false;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        adCount = 0;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                TimeManager.adShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                load();
                if (listener != null) {
                    listener.onAdClosed(position);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                load();
                if (listener != null) {
                    listener.onAdClosed(position);
                }
            }
        });
        ad.show(activity);
        return true;
    }

    /**
     * Shows the loaded ad with no one waiting for it to close.
     */
    public void show() {
        showAd(0, null);
    }
}
