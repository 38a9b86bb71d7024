/*
 * Runs the VPN wrapper service under Robolectric to compare the free session's time budget with a
 * premium session. Each test clears app statics, marks the app offline and reruns PlusManager's
 * subscription check. connect starts the service, and elapse backdates its static connect time so
 * the next looper second sees that much time gone. Assertions read notification 2122's countdown
 * text and whether notification 1023 exists, and tearDown pauses any live tunnel.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import vpn247.software.activity.plus.PlusManager;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.TestHost;
import vpn247.software.util.MyOpenVPNWrapperService;

/** The free session's budget as the VPN service keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TimeManagerTest {

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // Clears the singletons and VPN listeners an earlier test left in this JVM.
        TestHost.reset();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // After reset, getInstance builds a fresh model that starts online; this flips it to
        // offline.
        UserSessionModel.getInstance().setOnline(false);
        BillingProcessor.resetTestState();
        checkSubscriptions();
    }

    @Test
    public void freeSessionWarnsBelowTwentyMinutesAndStopsWhenTimeIsUsedUp() {
        assertFalse(PlusManager.getInstance().isPremium());
        connect();
        elapse(60);
        // Sixty seconds in, the countdown reads 01:5x:xx and notification 1023 is still absent.
        assertTrue(text(notifications.getNotification(2122)).startsWith("Connected - Time remaining: 01:5"));
        assertNull(notifications.getNotification(1023));

        // elapse backdates by seconds+1, so remaining time is budget − (budget − 600 + 1) = 599 s,
        // shown as 00:09:59 or just under. The tunnel is still up and the warning now exists.
        elapse(TimeManager.getSessionSeconds() - 10 * 60);
        assertTrue(VpnStatus.isVPNActive());
        assertTrue(text(notifications.getNotification(2122)).startsWith("Connected - Time remaining: 00:09:"));
        Notification warning = notifications.getNotification(1023);
        assertNotNull(warning);
        // the ongoing notification's silent channel came first; the warning still shows
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel(warning.getChannelId()).getImportance());

        // Backdating past the whole budget makes the service drop the tunnel on the next tick.
        elapse(TimeManager.getSessionSeconds() + 1);
        assertFalse(VpnStatus.isVPNActive());
    }

    @Test
    public void premiumSessionOutlivesTheBudget() {
        // The stub BillingProcessor now reports this subscription as owned; the check must run
        // again for PlusManager to see it.
        BillingProcessor.testOwnedSubscriptions.put("sub_lion_vpn_1month",
                new PurchaseInfo("{\"productId\":\"sub_lion_vpn_1month\",\"autoRenewing\":true}", ""));
        checkSubscriptions();
        assertTrue(PlusManager.getInstance().isPremium());
        connect();
        elapse(TimeManager.getSessionSeconds() + 60);
        assertTrue(VpnStatus.isVPNActive());
        // A premium session's notification carries no countdown, and no warning is posted.
        assertTrue(text(notifications.getNotification(2122)).equals("Connected"));
        assertNull(notifications.getNotification(1023));
    }

    @After
    public void tearDown() {
        if (VpnStatus.isVPNActive()) {
            // Sending PAUSE_VPN through a fresh service instance stops a tunnel left up, so the
            // assertion below holds after either test.
            Intent pause = new Intent(app, MyOpenVPNWrapperService.class).setAction(OpenVPNService.PAUSE_VPN);
            Robolectric.buildService(MyOpenVPNWrapperService.class, pause).create().startCommand(0, 2);
        }
        assertFalse(VpnStatus.isVPNActive());
        BillingProcessor.resetTestState();
        checkSubscriptions();
    }

    /** PlusManager's own check of the subscriptions Play reports. */
    private void checkSubscriptions() {
        // The flag is written before every init, in setUp, tearDown and the premium test. Idling
        // the main looper lets whatever init posts finish before isPremium is read.
        PrefsHelper.putBoolean("ACTIVE_SUBSCRIPTION", true);
        PlusManager.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects as HomeFragment does: the server is saved for the service, then the service starts. */
    private void connect() {
        ServerModel server = new ServerModel();
        server.setCountryName("Testland");
        server.setConfigData("client\ndev tun\nremote 10.0.0.1 1194\n");
        MyOpenVPNWrapperService.saveServer(server);
        Intent start = new Intent(app, MyOpenVPNWrapperService.class);
        Robolectric.buildService(MyOpenVPNWrapperService.class, start).create().startCommand(0, 1);
        // 600 ms of looper time lets the service bring the tunnel up before it is asserted active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(VpnStatus.isVPNActive());
    }

    /** As if the connection had been up for the seconds given, then the next byte count arrives a second later. */
    private void elapse(long seconds) {
        // The field is static, so this write reaches the service started in connect.
        MyOpenVPNWrapperService.connectTime = System.currentTimeMillis() - (seconds + 1) * 1000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into "null", so the startsWith checks fail rather
        // than throw.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
