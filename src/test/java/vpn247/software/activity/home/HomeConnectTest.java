/*
 * Drives the home screen through connect, disconnect and failed connections under Robolectric,
 * with the test playing the system's part by hand. Each test opens the app through the startup
 * screen, answers the VPN permission request, and runs every service intent the app sends by
 * calling onStartCommand on one service it builds itself. Assertions read the fragment's labels,
 * the latest dialog's title and message, the ongoing notification, and the session records the
 * local API server receives. The helpers depend on call order: openHome sets home and fragment,
 * which tapConnectAndAnswer and runStartedService then use, and tearDown pauses a still-active VPN
 * before destroying the service.
 */
package vpn247.software.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import apistub.ApiServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.io.File;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import vpn247.software.TestHost;
import vpn247.software.activity.server.CountryActivity;
import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.util.MyOpenVPNWrapperService;

/** The home screen's connect and disconnect, with the API and VPN stand-ins; the test does the host's part. */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {

    /**
     * The local API server; it stays null until a test starts one, and tearDown stops it only when
     * it is set.
     */
    private ApiServer api;
    private ActivityController<HomeActivity> home;
    /**
     * The home screen's fragment, taken from the activity in openHome; every label and click in
     * the tests goes through it.
     */
    private HomeFragment fragment;
    /**
     * Built on the first runStartedService and reused, so every later intent reaches the same
     * service instance; a test that destroys it itself sets it back to null so tearDown does not
     * destroy it twice.
     */
    private ServiceController<MyOpenVPNWrapperService> service;
    /**
     * The start id passed to onStartCommand, pre-incremented on each call so ids count 1, 2, 3
     * across a test and its tearDown.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        // Clears state shared between tests before anything else changes it, so the prepare result
        // set next is not undone.
        TestHost.reset();
        // no VPN permission yet: VpnService.prepare answers the system's consent intent
        ShadowVpnService.setPrepareResult(new Intent("com.android.vpndialogs.ConfirmDialog"));
    }

    @After
    public void tearDown() throws Exception {
        // the host's part: a stopped service and a closed screen are destroyed (and leave the VPN status listeners)
        if (service != null) {
            if (VpnStatus.isVPNActive()) {
                // PAUSE_VPN sent through the same service stops the tunnel before the service is
                // destroyed; the wait of up to 2 s lets VpnStatus report inactive first.
                service.get().onStartCommand(new Intent(OpenVPNService.PAUSE_VPN), 0, ++startId);
                TestHost.idleUntil(() -> !VpnStatus.isVPNActive(), 2000);
            }
            service.destroy();
        }
        if (home != null) {
            // Walks the home screen through its remaining lifecycle so it leaves the VPN status
            // listeners before the next test.
            home.pause().stop().destroy();
        }
        if (api != null) {
            api.stop();
        }
    }

    @Test
    public void connectShowsTheConnectedStateAndReportsTheSession() throws Exception {
        // The API server with its default data; openHome then waits until the first server's
        // config has arrived.
        api = TestHost.startApi();
        openHome();
        // Before any tap, the labels show the first server's country, the basic level and the idle
        // Connect state.
        assertEquals("United States", fragment.tvCountry.getText().toString());
        assertEquals("Basic", fragment.tvLevelType.getText().toString());
        assertEquals("Connect", fragment.tvConnectState.getText().toString());

        // Granting the permission makes the app send its start intent; until runStartedService
        // runs it, the label already reads Connecting.
        tapConnectAndAnswer(true);
        assertEquals("Connecting...", fragment.tvConnectState.getText().toString());
        runStartedService();
        // The fragment's status follows the status the service reports, so this waits up to 5 s
        // for LEVEL_CONNECTED.
        assertTrue(TestHost.idleUntil(() -> fragment.connectionStatus == ConnectionStatus.LEVEL_CONNECTED, 5000));
        assertEquals("Disconnect", fragment.tvConnectState.getText().toString());
        assertTrue(dialogText().contains("You are now connected to United States"));
        // The service's ongoing notification is read under id 2122; its text switches to the
        // connected state once the tunnel is up.
        String ongoing = shadowOf((NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2122).extras.getString(Notification.EXTRA_TEXT);
        assertTrue(ongoing, ongoing.startsWith("Connected"));

        // The first session record arrives once connected and carries the picked server's IP and
        // group, plus a connectedTime above zero.
        assertTrue(api.awaitSessions(1, 5000));
        JsonObject session = api.sessions().get(0);
        assertEquals("203.0.113.10", session.get("serverIp").getAsString());
        assertEquals("optimal", session.get("group").getAsString());
        assertTrue(session.get("connectedTime").getAsLong() > 0);
    }

    @Test
    public void confirmedDisconnectStopsTheVpnAndReportsTheSessionEnd() throws Exception {
        api = TestHost.startApi();
        openHome();
        tapConnectAndAnswer(true);
        runStartedService();
        // Waits for the session report and a shown time of at least one second, so the connection
        // has really run; the string comparison works because the time is zero-padded, e.g.
        // "00:00:01" sorts after "00:00:00".
        assertTrue(TestHost.idleUntil(() -> api.sessions().size() == 1 && fragment.tvTime.getText().toString().compareTo("00:00:01") >= 0, 8000));

        // A tap while connected asks for confirmation instead of disconnecting at once.
        fragment.fmConnectState.performClick();
        assertTrue(dialogText().startsWith("Disconnect"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvPositive).performClick();
        // Confirming closes the dialog and sends the stop intent, which runStartedService hands to
        // the same service.
        assertFalse(confirm.isShowing());
        runStartedService();

        assertTrue(TestHost.idleUntil(() -> !VpnStatus.isVPNActive(), 3000));
        // Once the VPN is inactive, idling the main looper lets the fragment apply the new status
        // to its labels and reset the timer.
        shadowOf(home.get().getMainLooper()).idle();
        assertEquals("Connect", fragment.tvConnectState.getText().toString());
        assertEquals("00:00:00", fragment.tvTime.getText().toString());
        // The second record is the session end, whose endTime is never before its connectedTime.
        assertTrue(api.awaitSessions(2, 5000));
        JsonObject end = api.sessions().get(1);
        assertTrue(end.get("endTime").getAsLong() >= end.get("connectedTime").getAsLong());
        // the service stopped itself; once the host destroys it, its ongoing notification is gone
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroyed here, and the field cleared, so tearDown does not destroy it again.
        service.destroy();
        service = null;
        assertNull(shadowOf((NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2122));
    }

    @Test
    public void refusedPermissionAndUndecryptableServersEndInTheirDialogs() throws Exception {
        // the API stand-in encrypts with another key part than the app holds
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("keys").addProperty("keyPref", "key");
        // The changed data goes to a temporary file removed at JVM exit, and the server serves
        // from that file.
        File file = File.createTempFile("api-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        api = new ApiServer(file.getPath(), 0);
        api.start();
        // The app is pointed at this server before openHome, since startup loads its settings and
        // servers from it.
        TestHost.pointRemoteConfigAt(api.baseUrl());
        openHome();

        // a refused VPN permission: the help dialog leads to the system's VPN settings
        tapConnectAndAnswer(false);
        assertTrue(dialogText().startsWith("VPN permission problem"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        // The help dialog's button opens the VPN settings for result, and no service start was
        // sent because the permission was refused.
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(home.get()).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        // A refusal leaves the consent intent in place, so this second tap asks again; granted
        // now, the server config the app cannot decrypt ends in the error dialog and the VPN never
        // becomes active.
        tapConnectAndAnswer(true);
        runStartedService();
        assertTrue(TestHost.idleUntil(() -> dialogText().contains("Can not connect to server"), 3000));
        assertEquals("Connect", fragment.tvConnectState.getText().toString());
        assertFalse(VpnStatus.isVPNActive());

        // Try Again: the next free server of group "optimal" in the cached list, connected 500 ms after its detail
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        assertTrue(TestHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
        // The current server has already switched before the service runs, so the country label
        // shows the new server.
        assertEquals(2, fragment.currentServer.getId());
        assertEquals("Germany", fragment.tvCountry.getText().toString());
        runStartedService();
        assertTrue(TestHost.idleUntil(() -> dialogText().contains("Can not connect to server"), 3000));

        // none of the group left: Try Again opens the server list
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        ShadowActivity.IntentForResult list = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), list.intent.getComponent().getClassName());
        // The server list is started for result with request code 2112.
        assertEquals(2112, list.requestCode);
        // each attempt is reported as a session that never connected
        assertTrue(api.awaitSessions(2, 5000));
        // Record 1 belongs to the second server; its connectedTime stays 0 because it never
        // connected.
        assertEquals("203.0.113.20", api.sessions().get(1).get("serverIp").getAsString());
        assertEquals(0, api.sessions().get(1).get("connectedTime").getAsLong());
    }

    @Test
    public void theOtherHomeFragmentStartsNothingWithAConfigThatDoesNotParse() throws Exception {
        api = TestHost.startedApp();
        // An offline session, so this screen does not reach the API on its own.
        UserSessionModel.getInstance().setOnline(false);
        // HomeFragment1 is hosted in a plain FragmentActivity and added with commitNow, so its
        // views exist right after this line.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeFragment1 other = new HomeFragment1();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        // With prepare returning null the permission counts as granted, so only the config decides
        // whether a service starts.
        ShadowVpnService.setPrepareResult(null);

        ServerModel server = new ServerModel();
        server.setCountryName("Testland");
        server.setConfigData("client\ndev tun\n");
        // A config of only two lines is passed straight to the fragment; it answers with a toast,
        // keeps the Connect label and starts no service.
        other.onServerSelected(server, false);
        assertEquals("Not connected", ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", other.tvConnectState.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // Closes the host, since tearDown only handles the home and service controllers.
        host.pause().stop().destroy();
    }

    /** The user starts the app; the startup screen opens the home screen, which loads the first server's detail. */
    private void openHome() throws Exception {
        // Signing must happen before the startup screen runs, since that screen decides whether to
        // open the home screen.
        TestHost.signApp();
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        // The startup screen finishes once it has started the home screen; the wait allows up to
        // 20 s for its API calls.
        assertTrue(TestHost.idleUntil(() -> first.get().isFinishing(), 20000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Building the home screen from the very intent the startup screen sent keeps its extras.
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        first.pause().stop().destroy();
        fragment = home.get().homeFragment;
        // Connect needs the first server's detail (its config), so this waits for it; the loop
        // below then drains every pending started-for-result activity so that the next one read is
        // the permission request.
        assertTrue(TestHost.idleUntil(() -> fragment.currentServer.getConfigData() != null, 10000));
        // the screens the home screen opened over itself (privacy notice) are not part of this test
        while (shadowOf(home.get()).getNextStartedActivityForResult() != null) {
        }
    }

    /** Taps Connect; the system asks for the VPN permission (request 2111) and the user answers. */
    private void tapConnectAndAnswer(boolean grant) {
        // Idling first runs any work queued on the main looper before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.fmConnectState.performClick();
        // The next started-for-result activity is the consent intent setUp made prepare return.
        ShadowActivity.IntentForResult ask = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(2111, ask.requestCode);
        if (grant) {
            // After a grant, prepare returns null from then on, so later taps start the VPN
            // without asking; a refusal leaves the consent intent set.
            ShadowVpnService.setPrepareResult(null);
        }
        // Delivers the user's answer back to the activity as the result of request 2111.
        shadowOf(home.get()).receiveResult(ask.intent, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /** The host runs the service intent the app sent last. */
    private void runStartedService() {
        // Takes the next pending service intent off the queue, so each intent is run only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        if (service == null) {
            // onCreate runs only once, on the first intent; later intents go straight to
            // onStartCommand.
            service = Robolectric.buildService(MyOpenVPNWrapperService.class, intent).create();
        }
        service.get().onStartCommand(intent, 0, ++startId);
    }

    /** The texts of the app's latest dialog, "" when none shows. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AppCompat AlertDialog counts; any other dialog, or one already dismissed,
        // gives "" so contains and startsWith checks fail without a null pointer.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return "";
        }
        TextView title = dialog.findViewById(R.id.tvTitle);
        TextView message = dialog.findViewById(R.id.tvMessage);
        // Title and message joined by one space, so a startsWith check on the title alone also
        // works, as for "Disconnect".
        return title.getText() + " " + message.getText();
    }
}
