package vpn247.software.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ironsource.sdk.mediation.R;

import app.core.NotificationHelper;
import app.core.PrefsHelper;

import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.PushType;

/**
 * Turns push data payloads into notifications. The "type" key picks what the notification opens;
 * with no type, nothing is shown.
 */
public class MessagingService extends FirebaseMessagingService {

    public NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            // Preferences are set up here only when still null, because this service can run
            // before anything else has initialised them.
            if (PrefsHelper.preferences == null) {
                PrefsHelper.init(this);
            }
            /**
             * Init notification manager
             * */
            if (notificationHelper == null) {
                notificationHelper = new NotificationHelper(this);
            }

            // A missing title falls back to the app name, and a missing body falls back to a
            // generic new-message string.
            String title = remoteMessage.getData().get("title");
            if (title == null) {
                title = getResources().getString(R.string.app_name);
            }
            String messenger = remoteMessage.getData().get("messenger");
            if (messenger == null) {
                messenger = getString(freevpn.lionvpn.unblock.unlimited.proxy.R.string.you_have_new_msg);
            }
            String image = remoteMessage.getData().get("image");
            String type = remoteMessage.getData().get("type");
            String appPackage = remoteMessage.getData().get("package");
            String link = remoteMessage.getData().get("link");
            String version = remoteMessage.getData().get("version");
            // Opening FirstActivity is the default target. OPEN_APP uses it, and OPEN_WEB falls
            // back to it.
            Intent intent = new Intent(MessagingService.this, FirstActivity.class);
            if (type == null) {
                return;
            }
            // Types are matched as strings, ignoring case, against each PushType value.
            if (type.equalsIgnoreCase("" + PushType.INSTALL_APP.getValue())) {
                Intent action;
                try {
                    action = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
                } catch (ActivityNotFoundException anfe) {
                    action = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                }

                // The install prompt is shown only when the package is not already on the device.
                // NameNotFoundException means it is absent.
                PackageManager packageManager = getPackageManager();
                boolean installed = false;
                try {
                    packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (!installed) {
                    notificationHelper.showNotification(title, messenger, "", action, image);
                }

            } else if (type.equalsIgnoreCase("" + PushType.OPEN_APP.getValue())) {

                notificationHelper.showNotification(title, messenger, "", intent, image);

            } else if (type.equalsIgnoreCase("" + PushType.OPEN_WEB.getValue())) {

                // A web push without a link shows nothing.
                if (link != null) {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    } catch (ActivityNotFoundException anfe) {
                        intent = new Intent(MessagingService.this, FirstActivity.class);
                    }

                    notificationHelper.showNotification(title, messenger, "", intent, image);
                }

            } else if (type.equalsIgnoreCase("" + PushType.UPDATE.getValue())) {
                Intent action;
                try {
                    action = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
                } catch (ActivityNotFoundException anfe) {
                    action = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                }

                // Shows the notification only when version parses to an int above 38. For example,
                // "39" shows it, while "38", "abc" or null do not, and any parse failure is
                // ignored.
                try {
                    if (version != null && Integer.parseInt(version) > 38) {
                        notificationHelper.showNotification(title, messenger, "", action, image);
                    }
                } catch (Exception ignored) {

                }

            } else if (type.equalsIgnoreCase("" + PushType.NEW_POST.getValue())) {

            } else if (type.equalsIgnoreCase("" + PushType.NEW_COMMENT.getValue())) {

            }

        } catch (Exception e) {
            // Any failure while handling a message drops only that message; the service keeps
            // running.
            e.toString();
        }

    }

    /**
     * Stores the refreshed token under PREF_DEVICE_TOKEN.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        PrefsHelper.putString("PREF_DEVICE_TOKEN", refreshedToken);

    }

}
