package vpn247.software;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import apistub.ApiServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part in tests: the API stand-in, the remote-config setting, the signed package, time. */
public final class TestHost {

    private TestHost() {
    }

    /** The API stand-in on a free port, named by the remote config's domain list. */
    public static ApiServer startApi() throws Exception {
        ApiServer server = new ApiServer("stubs/server/data.json", 0);
        server.start();
        pointRemoteConfigAt(server.baseUrl());
        return server;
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
