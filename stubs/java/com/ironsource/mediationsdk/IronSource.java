// Stand-in for the IronSource mediation SDK: init succeeds; a rewarded video is available once the listener is set and completes at once.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL,
        REWARDED_VIDEO,
        BANNER
    }

    private static String userId;
    private static String appKey;
    private static boolean rewardedVideoInitialized;
    private static RewardedVideoListener rewardedVideoListener;

    /**
     * Test hook: false makes a shown rewarded video close without granting its reward (a skipped video).
     */
    public static boolean rewardOnShow = true;
    /**
     * Test hook: false means no rewarded video is filled (none is available to show).
     */
    public static boolean rewardedVideoFilled = true;

    private IronSource() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        for (AD_UNIT adUnit : adUnits) {
            if (adUnit == AD_UNIT.REWARDED_VIDEO) {
                rewardedVideoInitialized = true;
            }
        }
        notifyAvailability();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        notifyAvailability();
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoInitialized && rewardedVideoFilled;
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) {
            return;
        }
        if (!isRewardedVideoAvailable()) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"));
            return;
        }
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        if (rewardOnShow) {
            listener.onRewardedVideoAdRewarded(new Placement(1, placementName, "Virtual Item", 1));
        }
        listener.onRewardedVideoAdClosed();
        // The next video is ready at once.
        listener.onRewardedVideoAvailabilityChanged(true);
    }

    private static void notifyAvailability() {
        if (rewardedVideoListener != null && rewardedVideoInitialized) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }
}
