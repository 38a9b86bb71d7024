package app.core;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import vpn247.software.model.RewardModel;

/**
 * Shows IronSource rewarded videos. RewardedVideoAdapter, set as IronSource's listener at
 * start-up, reports availability and results here; until it has reported a video, none is ready.
 */
public class RewardAdManager {

    public interface RewardAdListener {
        /**
         * Called on the UI thread once per showAd: rewarded is true only when the video was
         * watched to its reward, and rewardModel is then that reward (null otherwise).
         */
        void onRewardResult(boolean rewarded, RewardModel rewardModel);
    }

    private static RewardAdManager instance;

    public Activity activity;
    public boolean available = false;
    /** Waits for the result of the video being shown; null when none is showing. */
    public RewardAdListener listener;
    public RewardModel reward;

    public static RewardAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        if (activity != null) {
            instance.activity = activity;
        }
        return instance;
    }

    public boolean isAdReady(String placement) {
        return available && IronSource.isRewardedVideoAvailable();
    }

    public void showAd(Activity activity, String placement, RewardAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.reward = null;
        if (!isAdReady(placement)) {
            deliver(false, null);
            return;
        }
        IronSource.showRewardedVideo(placement);
    }

    public void onAvailabilityChanged(boolean available) {
        this.available = available;
    }

    public void onRewarded(Placement placement) {
        reward = new RewardModel(placement.getPlacementName(), placement.getRewardName(), placement.getRewardAmount());
        TimeManager.countRewardedAd();
    }

    public void onAdClosed() {
        deliver(reward != null, reward);
    }

    public void onShowFailed(IronSourceError error) {
        deliver(false, null);
    }

    private void deliver(final boolean rewarded, final RewardModel rewardModel) {
        final RewardAdListener pending = listener;
        listener = null;
        reward = null;
        if (pending == null) {
            return;
        }
        Runnable result = new Runnable() {
            @Override
            public void run() {
                pending.onRewardResult(rewarded, rewardModel);
            }
        };
        if (activity != null) {
            activity.runOnUiThread(result);
        } else {
            result.run();
        }
    }
}
