package vpn247.software;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import apistub.ApiServer;

import app.core.FullScreenAdManager;
import app.core.PrefsHelper;
import app.core.RewardAdManager;
import app.core.SessionManager;
import app.core.TimeManager;

import butterknife.internal.DebouncingOnClickListener;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ironsource.mediationsdk.IronSource;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import vpn247.software.activity.plus.PlusManager;
import vpn247.software.model.FirebaseRemoteConfigModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.BaseService;
import vpn247.software.network.data.server.ItemAppSetting;

/** The host's part in tests: the API stand-in, the remote-config setting, the signed package, time. */
public final class TestHost {

    private TestHost() {
    }

    /** What a fresh process of the app starts without: the statics one Robolectric run keeps between tests. */
    public static void reset() {
        System.clearProperty("remoteconfig.file");
        for (Class<?> cls : new Class<?>[] {FirebaseRemoteConfigModel.class, FullScreenAdManager.class,
                RewardAdManager.class, UserSessionModel.class, ItemAppSetting.class, SessionManager.class}) {
            ReflectionHelpers.setStaticField(cls, "instance", null);
        }
        ReflectionHelpers.setStaticField(PlusManager.class, "plusManager", null);
        ReflectionHelpers.setStaticField(TimeManager.class, "lastAdShown", 0L);
        ReflectionHelpers.setStaticField(TimeManager.class, "lastRefresh", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the VPN status registry: no listener of an earlier test's screens, no tunnel
        VpnStatus.logListener.clear();
        ReflectionHelpers.<java.util.List<?>>getStaticField(VpnStatus.class, "stateListeners").clear();
        ReflectionHelpers.<java.util.List<?>>getStaticField(VpnStatus.class, "byteCountListeners").clear();
        ReflectionHelpers.setStaticField(VpnStatus.class, "lastLevel", ConnectionStatus.LEVEL_NOTCONNECTED);
        ReflectionHelpers.setStaticField(OpenVPNService.class, "tunnel", null);
        BillingProcessor.resetTestState();
        IronSource.rewardOnShow = true;
        IronSource.rewardedVideoFilled = true;
    }

    /** The API stand-in on a free port, named by the remote config's domain list. */
    public static ApiServer startApi() throws Exception {
        ApiServer server = new ApiServer("stubs/server/data.json", 0);
        server.start();
        pointRemoteConfigAt(server.baseUrl());
        return server;
    }

    /** What the startup screen leaves behind: the API stand-in as the domain it settled on, and its settings. */
    public static ApiServer startedApp() throws Exception {
        ApiServer server = startApi();
        signApp();
        PrefsHelper.putString("PREF_DOMAIN_LAST", server.baseUrl());
        BaseService.initialize();
        ItemAppSetting.setInstance(new Gson().fromJson(data().get("appSetting"), ItemAppSetting.class));
        return server;
    }

    /** The API stand-in's data file. */
    public static JsonObject data() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void pointRemoteConfigAt(String url) throws Exception {
        File values = File.createTempFile("remote-config", ".json");
        values.deleteOnExit();
        String json = "{\"ItemSetting\":{\"listDomain\":[{\"domain\":\"" + url + "\",\"value\":\"stand-in\"}]}}";
        Files.write(values.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", values.getPath());
    }

    /** A device holds the app signed: the stand-in signing certificate. */
    public static void signApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d4e5f")};
    }

    /** Runs the main looper (and lets network threads answer) until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Builds the activity the app asked to start last, or null. */
    public static Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
