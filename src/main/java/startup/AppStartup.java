package startup;

import app.core.PrefsHelper;

/**
 * Start-up step run once the home screen is set up: records the time of this app start.
 */
public class AppStartup {

    public static void run() {
        PrefsHelper.putLong("PREF_LAST_OPEN", System.currentTimeMillis());
    }
}
