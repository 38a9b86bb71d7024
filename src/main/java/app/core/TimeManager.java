package app.core;

import vpn247.software.activity.plus.PlusManager;

/**
 * The free session's time budget and the throttles of time grants, full-screen ads and settings
 * refreshes. The budget is the number of seconds a free connection may last, counted from the
 * moment it connects; MyOpenVPNWrapperService stores what is left of it under SESSION_TIME_REMAIN
 * when it stops, never less than two hours. PrefsHelper must be initialised first.
 */
public class TimeManager {
    /** Budget of a new free session: two hours, the same floor the VPN service keeps. */
    public static final long DEFAULT_SESSION_SECONDS = 3600 * 2;
    /** Least gap between two time grants ("+40 min" or a rewarded grant). */
    public static final long ADD_TIME_INTERVAL_MS = 60 * 1000;
    /** Least gap between two full-screen ads shown on a return to the app. */
    public static final long AD_INTERVAL_MS = 60 * 1000;
    /** Least gap between two settings refreshes, as the remote config's minimum fetch interval. */
    public static final long REFRESH_INTERVAL_MS = 300 * 1000;
    /** Rewarded videos granted before a real session (over a minute, with traffic) resets the count. */
    public static final int MAX_REWARDED_ADS = 3;

    public static final String KEY_SESSION_TIME = "SESSION_TIME_REMAIN";
    public static final String KEY_LAST_TIME_ADDED = "TIME_LAST_ADDED";
    public static final String KEY_REWARDED_ADS = "REWARDED_ADS";

    private static long lastAdShown;
    private static long lastRefresh;

    /**
     * Called once at start-up, while the settings are being fetched: the budget is raised to its
     * floor, and the full-screen ad and settings refresh intervals start now.
     */
    public static void init() {
        if (getSessionSeconds() < DEFAULT_SESSION_SECONDS) {
            PrefsHelper.putLong(KEY_SESSION_TIME, DEFAULT_SESSION_SECONDS);
        }
        long now = System.currentTimeMillis();
        lastAdShown = now;
        lastRefresh = now;
    }

    /**
     * Restarts the full-screen ad interval as if the last ad had been shown elapsedSeconds ago;
     * reset(0) makes the next ad wait a whole interval.
     */
    public static void reset(int elapsedSeconds) {
        lastAdShown = System.currentTimeMillis() - elapsedSeconds * 1000L;
    }

    /**
     * The seconds the current (or next) free connection may last, counted from its start.
     */
    public static long getSessionSeconds() {
        return PrefsHelper.getLong(KEY_SESSION_TIME, DEFAULT_SESSION_SECONDS);
    }

    /**
     * Adds the seconds to the budget and starts the wait before the next grant.
     */
    public static void addTime(int seconds) {
        if (seconds <= 0) {
            return;
        }
        PrefsHelper.putLong(KEY_SESSION_TIME, getSessionSeconds() + seconds);
        PrefsHelper.putLong(KEY_LAST_TIME_ADDED, System.currentTimeMillis());
    }

    /**
     * True once ADD_TIME_INTERVAL_MS has passed since the last grant (or the clock went back).
     */
    public static boolean canAddTime() {
        long elapsed = System.currentTimeMillis() - PrefsHelper.getLong(KEY_LAST_TIME_ADDED, 0L);
        return elapsed < 0 || elapsed >= ADD_TIME_INTERVAL_MS;
    }

    /**
     * As canAddTime, and fewer than MAX_REWARDED_ADS rewarded videos granted since the last real
     * session.
     */
    public static boolean canAddRewardTime() {
        return canAddTime() && PrefsHelper.getInt(KEY_REWARDED_ADS, 0) < MAX_REWARDED_ADS;
    }

    /**
     * Counts a rewarded video whose reward was granted.
     */
    public static void countRewardedAd() {
        PrefsHelper.putInt(KEY_REWARDED_ADS, PrefsHelper.getInt(KEY_REWARDED_ADS, 0) + 1);
    }

    /**
     * True at most once per REFRESH_INTERVAL_MS: a true answer counts as the refresh being made.
     */
    public static boolean canRefreshSettings() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastRefresh;
        if (lastRefresh != 0 && elapsed >= 0 && elapsed < REFRESH_INTERVAL_MS) {
            return false;
        }
        lastRefresh = now;
        return true;
    }

    /**
     * Ads are shown to free users only.
     */
    public static boolean isAdsEnabled() {
        return !PlusManager.getInstance().isPremium();
    }

    /**
     * True when ads are enabled and AD_INTERVAL_MS has passed since the last full-screen ad.
     */
    public static boolean shouldShowAd() {
        long elapsed = System.currentTimeMillis() - lastAdShown;
        return isAdsEnabled() && (elapsed < 0 || elapsed >= AD_INTERVAL_MS);
    }

    /**
     * Called when a full-screen ad shows; the next one waits AD_INTERVAL_MS.
     */
    public static void adShown() {
        lastAdShown = System.currentTimeMillis();
    }
}
