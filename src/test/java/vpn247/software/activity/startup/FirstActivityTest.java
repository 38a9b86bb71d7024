/*
 * Tests the launcher from a cold start. It covers the application object and device id it sets up,
 * the domain fallback that reaches the API server and opens home with the served settings, and the
 * offline "Cub Version" dialog when no domain answers. TestHost.reset runs before each test. Only
 * the test that needs the server starts it, and the remoteconfig.file property is cleared
 * afterwards so no test inherits another's remote config file.
 */
package vpn247.software.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;

import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import app.core.CertificateUtils;
import app.core.PrefsHelper;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vpn247.software.TestHost;
import vpn247.software.VPN247Application;
import vpn247.software.activity.home.HomeActivity;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.BaseService;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private ApiServer api;

    @Before
    public void freshStart() {
        TestHost.reset();
    }

    @After
    public void stopApi() {
        if (api != null) {
            api.stop();
        }
        System.clearProperty("remoteconfig.file");
    }

    @Test
    public void launcherStartsThroughTheApplicationAndKeepsItsDeviceId() {
        VPN247Application app = (VPN247Application) RuntimeEnvironment.getApplication();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // The launcher runs inside the Robolectric application, which is also the static instance.
        assertTrue(first.getApplication() == app && VPN247Application.instance == app);
        View fill = first.findViewById(R.id.fillLConnect);
        assertTrue(fill instanceof FillProgressLayout && fill.isShown());
        assertEquals(95, ((FillProgressLayout) fill).getProgress());

        // The device id is created on first launch and stored under this key. The second launch
        // below must read back the same value.
        String id = PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", "");
        assertFalse(id.isEmpty());
        // a second launch of the app keeps the stored id
        app.onCreate();
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals(id, PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", ""));
    }

    @Test
    public void startupFallsBackToTheRemoteDomainAndOpensHomeWithTheServersSettings() throws Exception {
        api = TestHost.startApi();
        TestHost.signApp();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // the fixed first domain does not resolve; the remote config's domain (the stand-in) answers
        assertTrue(TestHost.idleUntil(first::isFinishing, 30000));
        Activity home = TestHost.startNext();
        // The launcher must hand over to HomeActivity with the session marked online.
        assertTrue(home instanceof HomeActivity);
        assertTrue(UserSessionModel.getInstance().isOnline());
        // The expected warning text is read from the appSetting object of the same data file, so
        // this check follows whatever that file holds.
        JsonObject served = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("appSetting");
        TextView systemMsg = home.findViewById(R.id.tvSystemMsg);
        assertTrue(systemMsg.isShown());
        assertEquals(served.get("androidMsgWarring").getAsString(), systemMsg.getText().toString());
        assertEquals("Basic", ((TextView) home.findViewById(R.id.tvLevelType)).getText().toString());

        // The first settings request carries the app's signing certificate and an appVersion of
        // 38, the same value the headers carry below.
        JsonObject request = api.settingsRequests().get(0);
        assertEquals(CertificateUtils.getCertificate(first), request.get("certificate").getAsString());
        assertEquals(38, request.get("appVersion").getAsInt());
        // every request the app sent carried BaseService's headers
        BaseService service = BaseService.instance;
        String deviceId = PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", "");
        // At least two requests were sent. Each one's headers hold the stored device id, version
        // "38", the package name and a non-empty data header, under names taken from BaseService's
        // getters.
        assertTrue(api.requestHeaders().size() >= 2);
        for (Headers headers : api.requestHeaders()) {
            assertEquals(deviceId, headers.getFirst(service.getDeviceId()));
            assertEquals("38", headers.getFirst(service.getVersion()));
            assertEquals("freevpn.lionvpn.unblock.unlimited.proxy", headers.getFirst(service.getAppPackage()));
            assertFalse(headers.getFirst("data").isEmpty());
        }
    }

    @Test
    public void withNoServerTheCubDialogRetriesOrOpensHomeOffline() throws Exception {
        // only the bundled defaults: their domains do not resolve
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With nothing answering, the launcher shows the "Cub Version" dialog.
        Dialog cub = awaitCubDialog(null);
        cub.findViewById(R.id.tvNegative).performClick(); // "Try again"

        // Retry finishes the launcher and starts a fresh FirstActivity, which is built from that
        // intent and must show a new dialog.
        assertTrue(TestHost.idleUntil(first::isFinishing, 5000));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class, restart).setup().get();
        Dialog cubAgain = awaitCubDialog(cub);
        assertEquals("Cub Version", ((TextView) cubAgain.findViewById(R.id.tvPositive)).getText().toString());
        // The "Cub Version" button hides the dialog, finishes the launcher, marks the session
        // offline and opens home with the level label "Cub".
        cubAgain.findViewById(R.id.tvPositive).performClick();

        assertFalse(cubAgain.isShowing());
        assertTrue(again.isFinishing());
        assertFalse(UserSessionModel.getInstance().isOnline());
        Activity home = TestHost.startNext();
        assertTrue(home instanceof HomeActivity);
        assertEquals("Cub", ((TextView) home.findViewById(R.id.tvLevelType)).getText().toString());
    }

    /**
     * Waits up to thirty seconds for a showing dialog other than previous, which is null on the
     * first call so any dialog is accepted, then checks its title.
     */
    private static Dialog awaitCubDialog(Dialog previous) throws InterruptedException {
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing(), 30000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cub Version", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        return dialog;
    }
}
