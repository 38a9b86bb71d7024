/*
 * Sets up app-wide services when the process starts, then tracks activity lifecycle to tell when
 * the whole app moves between foreground and background. onCreate publishes the instance and
 * initialises preferences before anything reads them. It then creates or reuses a stored device
 * identifier, starts the ads SDK and subscribes to a messaging topic. The lifecycle callback keeps
 * startedCount, changingConfig and inBackground in step, and on each return to the foreground it
 * may show a full-screen ad.
 */
package vpn247.software;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core.FullScreenAdManager;
import app.core.PrefsHelper;
import app.core.TimeManager;

import java.security.MessageDigest;
import java.util.UUID;

import sdk.SdkInitializer;

import text.TextHelper;

public class VPN247Application extends MultiDexApplication {
    public static VPN247Application instance;
    /**
     * Number of activities currently between onStart and onStop; 0 means none of the app's
     * activities is visible.
     */
    public int startedCount = 0;
    /**
     * Copied from the last stopped activity, so a stop and restart caused by rotation or another
     * configuration change does not count as leaving the app.
     */
    public boolean changingConfig = false;
    public boolean inBackground = true;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before the PrefsHelper reads below.
        PrefsHelper.init(this);

        SdkInitializer.init(this);

        FirebaseAnalytics.getInstance(this);

        // Generate Unique ID Device
        String uniqueIdDevicevpn247 = PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", "");
        // An empty stored value means no identifier was saved yet; once saved, it is reused on
        // every later launch.
        if (uniqueIdDevicevpn247.isEmpty()) {
            String m_szDevIDShort = "35" +
                    Build.BOARD + Build.BRAND +
                    Build.CPU_ABI + Build.DEVICE +
                    Build.MANUFACTURER + Build.MODEL +
                    Build.PRODUCT;

            // Build.SERIAL is read by reflection; a fixed value is used when it is unavailable
            String serial = null;
            try {
                serial = Build.class.getField("SERIAL").get(null).toString();
            } catch (Exception ignored) {
                serial = "serial"; // some value
            }

            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                byte[] digest = messageDigest.digest((m_szDevIDShort + serial).getBytes("UTF-8"));
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    builder.append(String.format("%02x", b));
                }
                // Each byte becomes two hex digits, so the 20-byte SHA-1 gives 40 characters,
                // followed by the millisecond timestamp, which makes the value differ between
                // installs even on identical hardware.
                uniqueIdDevicevpn247 = builder.toString() + System.currentTimeMillis();
            } catch (Exception ex) {
                m_szDevIDShort = TextHelper.concat(m_szDevIDShort, "");
                // Used when hashing or encoding fails: a UUID built from the two strings' hash
                // codes, plus the same timestamp suffix.
                uniqueIdDevicevpn247 = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString() +
                        System.currentTimeMillis();
            }

            PrefsHelper.putString("PREF_UNIQUE_IDvpn247decen", uniqueIdDevicevpn247);
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                
                changingConfig = activity.isChangingConfigurations();
                // Example: a single activity rotating stops with changingConfig true, so the count
                // drops from 1 to 0 but inBackground stays false. Its new instance then starts
                // with the count going from 0 to 1 while changingConfig is still true, so no ad is
                // shown.
                if (--startedCount == 0 && !changingConfig) {
                    
                    inBackground = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) { // Hiển thị Ads FullScreen mỗi lần mở app 
                // Only the first start after all activities were stopped counts as a return to the
                // app; activities opened on top push the count past 1 and skip this block.
                if (++startedCount == 1 && !changingConfig) {
                    
                    inBackground = false;

                    try {
                        // Errors from the ad check or display are swallowed, so an ad failure
                        // never stops the activity from starting.
                        if (TimeManager.shouldShowAd()) {
                            FullScreenAdManager ins = FullScreenAdManager.getInstance(activity);
                            if (ins.adCount > 0) {
                                ins.show();
                            }
                        }
                    } catch (Exception ex) {
                        ex.toString();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });

        FirebaseMessaging.getInstance().subscribeToTopic("all")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }
}
