/*
 * Exercises MessagingService's handling of push data and new tokens under Robolectric. deliver
 * builds a RemoteMessage from a push type and key/value pairs and passes it to onMessageReceived.
 * It returns what the shadowed NotificationManager holds and cancels it all, so a later call in
 * the same test sees only its own posts. target and text read back a notification's saved intent
 * and its title or body.
 */
package vpn247.software.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.core.NotificationHelper;
import app.core.PrefsHelper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.PushType;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly created
     * service.
     */
    private final MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
    private final NotificationManager manager =
            (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Hands a data message to the service and answers the notifications it posted (then clears them). */
    private List<Notification> deliver(PushType type, String... pairs) {
        Map<String, String> data = new HashMap<>();
        if (type != null) {
            // The type travels as its numeric value in string form; a null type leaves the key out
            // entirely.
            data.put("type", String.valueOf(type.getValue()));
        }
        // Pairs are key then value, so an odd count throws at pairs[i + 1]; ("title", "Hello")
        // gives the one entry title=Hello.
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        manager.cancelAll();
        return posted;
    }

    private static Intent target(Notification notification) {
        // The shadow hands back the Intent stored in the notification's PendingIntent.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static String text(Notification notification, String key) {
        // A missing extra becomes the text "null", since String.valueOf turns a null CharSequence
        // into that.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void openAppMessagePostsOneNotificationOpeningFirstActivity() {
        List<Notification> posted = deliver(PushType.OPEN_APP, "title", "Hello", "messenger", "New servers");

        assertEquals(1, posted.size());
        assertEquals("Hello", text(posted.get(0), Notification.EXTRA_TITLE));
        assertEquals("New servers", text(posted.get(0), Notification.EXTRA_TEXT));
        assertEquals(FirstActivity.class.getName(), target(posted.get(0)).getComponent().getClassName());
    }

    @Test
    public void updateShowsOnlyAboveVersion38WithFallbackTexts() {
        // Only versions above 38 post: 38 itself and the non-numeric "next" are both dropped.
        assertEquals(0, deliver(PushType.UPDATE, "version", "38").size());
        assertEquals(0, deliver(PushType.UPDATE, "version", "next").size());

        List<Notification> posted = deliver(PushType.UPDATE, "version", "39", "package", "com.example.app");
        assertEquals(1, posted.size());
        // No title or messenger is given, so these are the fallback texts.
        assertEquals("Lion VPN", text(posted.get(0), Notification.EXTRA_TITLE));
        assertEquals("you have a new message", text(posted.get(0), Notification.EXTRA_TEXT));
        assertEquals("market://details?id=com.example.app", target(posted.get(0)).getDataString());
    }

    @Test
    public void messageWithoutTypeOrTargetPostsNothing() {
        assertEquals(0, deliver(null, "title", "Hello", "messenger", "Hi").size());
        // An open-web push with no link posts nothing.
        assertEquals(0, deliver(PushType.OPEN_WEB).size());
        // install-app only for a package the device does not hold
        assertEquals(0, deliver(PushType.INSTALL_APP, "package", service.getPackageName()).size());

        List<Notification> store = deliver(PushType.INSTALL_APP, "package", "com.example.absent");
        assertEquals("market://details?id=com.example.absent", target(store.get(0)).getDataString());
        List<Notification> web = deliver(PushType.OPEN_WEB, "link", "https://example.com/news");
        assertEquals(Intent.ACTION_VIEW, target(web.get(0)).getAction());
        assertEquals("https://example.com/news", target(web.get(0)).getDataString());
    }

    @Test
    public void messageAfterTheOngoingVpnNotificationStillShows() {
        // The ongoing notification is shown and cleared first; the check is that the push's own
        // channel still has an importance other than none.
        new NotificationHelper(service).showOngoingNotification("Connected", "Lion VPN", new Intent());
        manager.cancelAll();

        Notification push = deliver(PushType.OPEN_APP, "messenger", "Hi").get(0);
        assertNotEquals(NotificationManager.IMPORTANCE_NONE,
                manager.getNotificationChannel(push.getChannelId()).getImportance());
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-1");
        // The empty default means a missing key fails this check rather than throwing.
        assertEquals("token-1", PrefsHelper.getString("PREF_DEVICE_TOKEN", ""));
    }
}
