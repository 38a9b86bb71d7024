package helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

/**
 * The app's logging and event reporting (to the system log), plus two small screen helpers.
 */
public final class ActivityHelper {
    private static final String TAG = "VPN247";

    private ActivityHelper() {
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    /**
     * An analytics event by name.
     */
    public static void logEvent(Context context, String name) {
        Log.i(TAG, "event: " + name);
    }

    /**
     * A diagnostic message; context may be null.
     */
    public static void logMessage(Context context, String message) {
        Log.w(TAG, message);
    }

    /**
     * Opens target: a URL in the browser, else the app with that package name, else its store
     * page. Nothing happens when no activity can take it.
     */
    public static void launch(Activity activity, String target) {
        try {
            Intent intent;
            if (target.contains("://")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            } else {
                intent = activity.getPackageManager().getLaunchIntentForPackage(target);
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target));
                }
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logException(e);
        }
    }

    /**
     * Milliseconds as "HH:mm:ss"; a negative duration counts as 0. For example 3723000 gives
     * "01:02:03".
     */
    public static String formatDuration(long ms) {
        long seconds = Math.max(0L, ms) / 1000L;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
