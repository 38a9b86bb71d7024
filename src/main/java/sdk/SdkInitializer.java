package sdk;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDKs that need only the application, before any screen opens. IronSource needs an
 * activity and is started by FirstActivity.
 */
public class SdkInitializer {

    public static void init(Application application) {
        MobileAds.initialize(application);
    }
}
