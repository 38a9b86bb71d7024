package app.core;

import android.os.Build;

public class DeviceInfoHelper {

    /**
     * Describes the device for a session report, e.g.
     * "samsung SM-G991B; Android 14 (SDK 34); ip 1.2.3.4; country us".
     */
    public static String getDeviceInfo(String ip, String countryCode) {
        return Build.MANUFACTURER + " " + Build.MODEL
                + "; Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "; ip " + ip
                + "; country " + countryCode;
    }
}
