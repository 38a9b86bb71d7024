/*
 * Runs app startup: it saves the SIM or locale country and the carrier name, sets up IronSource
 * and the ad managers, then asks a server domain for app settings through a HomePresenter. connect
 * tries the saved domain first. If that fails, it hands the remote-config domains to tryDomains,
 * which uses up the list one domain per error until it is empty and then shows a dialog. On a
 * settings reply, both paths raise the connection timeout, reset BaseService and the VPN, set
 * connected and post a DelayedConnectRunnable after 100 ms. The onIpLocal callbacks read connected
 * to decide whether to reset again.
 */
package vpn247.software.activity.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;

import app.core.CertificateUtils;
import app.core.DialogHelper;
import app.core.FullScreenAdManager;
import app.core.PrefsHelper;
import app.core.RewardAdManager;
import app.core.RewardedVideoAdapter;
import app.core.TimeManager;

import de.blinkt.openvpn.core.VpnStatus;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import presenter.HomePresenter;
import presenter.ServerCallback;
import presenter.ServerCallbacks;

import task.DelayedConnectRunnable;

import vpn.VpnController;

import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.plus.PlusManager;
import vpn247.software.model.ErrorModel;
import vpn247.software.model.FirebaseRemoteConfigModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ItemDomain;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.BaseService;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.network.data.server.ItemAppSettingRequest;

public class FirstActivity extends AppCompatActivity {
    /**
     * Assigned in the static block after the native library loads; nothing shown here reads it.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Holds this same instance, set in the constructor, so the anonymous listeners can reach the
     * activity directly.
     */
    public Activity activity;
    /**
     * Becomes true once either presenter delivers app settings; only the onIpLocal callbacks read
     * it.
     */
    public boolean connected = false;

    public FirstActivity() {
        this.activity = this;
    }

    /**
     * Shown once every domain has failed; the dialog cannot be dismissed without a choice. The
     * finishing check keeps it from attaching to a closing window.
     */
    public final void showCubVersionDialog() {
        if (activity.isFinishing()) return;

        DialogHelper.showDialog(activity, "Cub Version", "The server unavailable at this time or problem network connection. Do you want to use Cub Version?", "Cub Version", "Try again", false, new DialogHelper.DialogListener() {
            @Override
            public void onNegative() {
                // "Try again" waits 500 ms, then closes this task's activities and relaunches
                // FirstActivity, which reruns the whole startup from onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If closing the task's activities throws, only this activity is
                            // finished before the relaunch.
                            ActivityCompat.finishAffinity(activity);
                        } catch (Exception e) {
                            activity.finish();
                        }
                        Intent intent = new Intent(activity, FirstActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    }
                }, 500);
            }

            @Override
            public void onPositive() {
                // The user continues offline: the session is marked not online and HomeActivity
                // opens, and finishing first keeps Back from returning to this screen.
                finish();
                UserSessionModel.getInstance().setOnline(false);

                Intent intent = new Intent(FirstActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    // Tries the first domain of the list; on error it runs again with the remaining ones.
    public void tryDomains(List<ItemDomain> list) {

        // A null or empty list stops the recursion started by onError and ends in the dialog.
        if (list == null) {
            showCubVersionDialog();
            return;

        }
        if (list.isEmpty()) {
            showCubVersionDialog();
            return;
        }

        // Saves the head domain as the last one tried, then removes it, so the next onError pass
        // sees only the rest; the caller's list is changed in place. For example, [a, b, c] saves
        // a and leaves [b, c], and three errors in a row end in the dialog.
        PrefsHelper.putString("PREF_DOMAIN_LAST", list.get(0).getDomain());
        list.remove(0);
        BaseService.initialize();
        VpnController.disconnect();
        // A short timeout of 5 is used while probing domains; onAppSetting raises it to 20.
        PrefsHelper.putInt("PREF_CONNECTION_TIMEOUT", 5);
        HomePresenter presenter = new HomePresenter(new ServerCallback() {
            @Override
            public void onServerSelected(ServerModel server, boolean isSelected) {
               ServerCallbacks.onServerSelected(this, server, isSelected);
            }

            @Override
            public void onServersReceived(boolean isSelected, List servers) {
               ServerCallbacks.onServersReceived(this, isSelected, servers);
            }

            @Override
            public void onServerListLoaded(boolean isSelected, List list) {
                ServerCallbacks.onServerListLoaded(this, isSelected, list);
            }

            @Override
            public void onError(ErrorModel model) {
                // Retries with the same list object, now one domain shorter.
                tryDomains(list);
            }

            @Override
            public void onAppSetting(ItemAppSetting appSetting) {

                // Success: the longer timeout is set before BaseService is rebuilt, and the VPN is
                // reset before the delayed connect runs.
                PrefsHelper.putInt("PREF_CONNECTION_TIMEOUT", 20);
                BaseService.initialize();
                VpnController.disconnect();
                connected = true;
                new Handler().postDelayed(new DelayedConnectRunnable(FirstActivity.this), 100);

            }

            @Override
            public void setLoading(boolean isSelected) {
                ServerCallbacks.setLoading(this, isSelected);
            }

            // Reports the callback as attached in every case.
            @Override
            public boolean isAdded() {
                return true;
            }

            @Override
            public void onServerError(ErrorModel errorModel, boolean isSelected) {
               ServerCallbacks.onServerError(this, errorModel, isSelected);
            }

            @Override
            public void onIpLocal(IpLocalModel ipLocal) {

                // Resets the service and VPN only after settings have arrived; before that, a
                // local-IP result does nothing.
                if (connected) {
                    BaseService.initialize();
                    VpnController.disconnect();
                }
            }
        });

        // Request carries the device brand, SDK level, the fixed app version 38 and the app
        // certificate.
        ItemAppSettingRequest request = new ItemAppSettingRequest();

        request.setAndroidBrand(Build.BRAND);
        request.setAndroidVersion(Build.VERSION.SDK_INT);
        request.setAppVersion(38);
        request.setCertificate(CertificateUtils.getCertificate(activity));

        String ipLocalJson = PrefsHelper.getString("PREF_IP_LOCAL", "");
        // Country code and IP are added only when a cached local-IP JSON exists, and the whole
        // JSON is also sent as the note.
        if (!ipLocalJson.isEmpty()) {
            IpLocalModel ipLocal = new Gson().fromJson(ipLocalJson, IpLocalModel.class);

            request.setCountryCode(ipLocal.getCountryCode());
            request.setIp(ipLocal.getQuery());
            request.setNote(ipLocalJson);
        }

        // The presenter is started before fetchSettings so the reply reaches the callback above.
        presenter.start();
        presenter.fetchSettings(request);
    }

    public void connect(String urlDomain) {

        // With a VPN tunnel already active, no settings are fetched; only the delayed connect is
        // posted.
        if (VpnStatus.isVPNActive()) {
            // to auto-connection
            new Handler().postDelayed(new DelayedConnectRunnable(FirstActivity.this), 100);
        } else {

            // The domain is saved and the short probe timeout is set before BaseService is
            // rebuilt.
            PrefsHelper.putString("PREF_DOMAIN_LAST", urlDomain);
            PrefsHelper.putInt("PREF_CONNECTION_TIMEOUT", 5);

            BaseService.initialize();
            VpnController.disconnect();

            HomePresenter presenter = new HomePresenter(new ServerCallback() {
                @Override
                public void onServerSelected(ServerModel server, boolean isSelected) {
                   ServerCallbacks.onServerSelected(this, server, isSelected);
                }

                @Override
                public void onServersReceived(boolean isSelected, List servers) {
                    ServerCallbacks.onServersReceived(this, isSelected, servers);
                }

                @Override
                public void onServerListLoaded(boolean isSelected, List list) {
                    ServerCallbacks.onServerListLoaded(this, isSelected, list);
                }

                @Override
                public void onError(ErrorModel model) {
                    // Fall back to the domains from the remote config
                    ArrayList<ItemDomain> list = new ArrayList<>();
                    // Copies the remote-config domains into a new list so tryDomains can remove
                    // from it without changing the remote config; an empty remote list goes
                    // straight to the dialog.
                    if (!FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getListDomain().isEmpty())
                        list.addAll(FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getListDomain());
                    tryDomains(list);
                }

                @Override
                public void onAppSetting(ItemAppSetting appSetting) {
                    PrefsHelper.putInt("PREF_CONNECTION_TIMEOUT", 20);
                    BaseService.initialize();
                    VpnController.disconnect();
                    // Same success path as in tryDomains: timeout 20, reset, connected set,
                    // connect posted after 100 ms.
                    connected = true;
                    new Handler().postDelayed(new DelayedConnectRunnable(FirstActivity.this), 100);
                }

                @Override
                public void setLoading(boolean isSelected) {
                   ServerCallbacks.setLoading(this, isSelected);
                }

                @Override
                public boolean isAdded() {
                    return true;
                }

                @Override
                public void onServerError(ErrorModel errorModel, boolean isSelected) {
                   ServerCallbacks.onServerError(this, errorModel, isSelected);
                }

                @Override
                public void onIpLocal(IpLocalModel model) {

                    // As in tryDomains, a local-IP result resets only once settings have arrived.
                    if (connected) {
                        BaseService.initialize();
                        VpnController.disconnect();
                    }
                }
            });

            // Built the same way as the request in tryDomains.
            ItemAppSettingRequest request = new ItemAppSettingRequest();
            request.setAndroidBrand(Build.BRAND);
            request.setAndroidVersion(Build.VERSION.SDK_INT);
            request.setAppVersion(38);
            request.setCertificate(CertificateUtils.getCertificate(activity));

            String ipLocalJson = PrefsHelper.getString("PREF_IP_LOCAL", "");
            if (!ipLocalJson.isEmpty()) {
                IpLocalModel ipLocal = new Gson().fromJson(ipLocalJson, IpLocalModel.class);

                request.setCountryCode(ipLocal.getCountryCode());
                request.setIp(ipLocal.getQuery());
                request.setNote(ipLocalJson);
            }

            presenter.start();
            presenter.fetchSettings(request);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);
        PlusManager.getInstance().init(this);
        final String uID = PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", "");

        // The stored unique id, with a suffix, becomes the IronSource user id before init; an
        // empty stored id leaves only the suffix.
        IronSource.setUserId(uID + "az");
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        try {
            String simCountry;

            // Uses the SIM country when the SIM is ready, otherwise the default locale's country.
            // The value is lowercased, spaces become underscores, and an empty result becomes
            // "unknown"; for example "US" becomes "us".
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simCountry = tm.getSimCountryIso().toLowerCase(Locale.getDefault());
            } else {
                Locale lc = Locale.getDefault();
                simCountry = lc.getCountry().toLowerCase(lc);
            }

            if (simCountry != null && simCountry.contains(" ")) {
                simCountry = simCountry.replaceAll(" ", "_");
            }

            if (simCountry == null || simCountry.isEmpty()) {
                simCountry = "unknown";
            }

            PrefsHelper.putString("PREF_CARRIER_COUNTRY_CODE", simCountry);
        } catch (Exception e) {
        }

        try {
            String carrierName;
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the network operator name unless the phone type is CDMA, then normalises it
            // like the country code; for example "Sample Net" becomes "sample_net", and CDMA gives
            // "unknown".
            if (manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                carrierName = manager.getNetworkOperatorName().toLowerCase(Locale.getDefault());
            } else {
                carrierName = null;
            }

            if (carrierName != null && carrierName.contains(" ")) {
                carrierName = carrierName.replaceAll(" ", "_");
            }

            if (carrierName == null || carrierName.isEmpty()) {
                carrierName = "unknown";
            }

            PrefsHelper.putString("PREF_CARRIER_CODE", carrierName);
        } catch (Exception e) {
        }

        // Creates the remote-config singleton early, before connect's error path reads its domain
        // list.
        FirebaseRemoteConfigModel.getInstance();
        // Errors during ad setup are logged and do not stop startup.
        try {
            TimeManager.init();
            FullScreenAdManager.getInstance(activity).load();
            RewardAdManager rewardAdManager = RewardAdManager.getInstance(activity);
            ItemAppSetting.getInstance().getLoadRewardAdmob();
            IronSource.setRewardedVideoListener(new RewardedVideoAdapter(rewardAdManager));
        } catch (Exception e) {
            ActivityHelper.logError(e);
        }

        // The last domain is written with the default just before being read back, so connect
        // receives that value whenever it passes the URL check.
        PrefsHelper.putString("PREF_DOMAIN_LAST", "https://server.example");

        String urlDomain = PrefsHelper.getString("PREF_DOMAIN_LAST", "");

        // A stored domain is used only if it is not empty and matches Patterns.WEB_URL; otherwise
        // the default is passed.
        if (!urlDomain.isEmpty() && Patterns.WEB_URL.matcher(urlDomain).matches()) {
            connect(urlDomain);
        } else {
            connect("https://server.example");
        }

        FillProgressLayout mFillPL = findViewById(R.id.fillLConnect);
        // Animates the progress layout to 95 once the settings request is under way.
        mFillPL.setProgress(95, true);

    }

    static {
        // Runs once when the class loads, so the native library is loaded before any instance
        // exists.
        System.loadLibrary("software");
        DEFAULT_INDEX = 0;
    }
}
