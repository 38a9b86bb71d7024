/*
 * Passes IronSource events into RewardAdManager's state. Availability sets its available flag, and
 * a reward stores a RewardModel. The later close then delivers that stored reward to whoever is
 * waiting.
 */
package app.core;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * IronSource's rewarded-video listener; hands availability, reward, close and failure on to the
 * RewardAdManager.
 */
public class RewardedVideoAdapter implements RewardedVideoListener {

    public final RewardAdManager manager;

    public RewardedVideoAdapter(RewardAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing delivers the result. If onRewardedVideoAdRewarded came before it, the stored
        // reward makes the result rewarded; otherwise the listener gets false and null.
        manager.onAdClosed();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        manager.onAvailabilityChanged(available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
    }

    @Override
    public void onRewardedVideoAdEnded() {
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // This only stores and counts the reward; the listener learns of it when the video closes.
        manager.onRewarded(placement);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        manager.onShowFailed(error);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }
}
