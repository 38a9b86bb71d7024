/*
 * Builds and posts three kinds of notification: an ongoing status notification with id 2122 on
 * channel lionvpn_small, a push with a downloaded picture on lionvpn_big, and a big-text push on
 * lionvpn_push. showNotification chooses between the picture and text paths and falls back to
 * postNotification when the image URL is absent or rejected or the image cannot be loaded. On
 * Android O and later, each posting method creates its channel just before notify.
 * buildNotification stores its result in lastNotification, which showOngoingNotification then
 * posts, so build must come before notify.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationHelper {
    public Notification lastNotification;
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Notification buildNotification(String title, String msg, Intent intent) {
        // If the target activity is already at the top of the task, these flags deliver the intent
        // to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2122 is shared with showNotification. Because of FLAG_UPDATE_CURRENT, a
        // later pending intent that matches an earlier one replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 2122, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "lionvpn_small");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        // Only-alert-once lets the status be reposted under the same id with new text without
        // alerting again; ongoing keeps it from being swiped away.
        lastNotification = builder.setSmallIcon(R.drawable.ic_notification_statusbar)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(contentIntent)
                .setStyle(bigTextStyle)
                .setChannelId("lionvpn_small")
                .setContentText(msg)
                .setOnlyAlertOnce(true)
                .setOngoing(true).build();
        return lastNotification;
    }

    public void showNotification(String subject, String msg, String createDate, Intent intent, String imageUrl) {
        // A null or empty message posts nothing.
        if (TextUtils.isEmpty(msg))
            return;
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 2122, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This builder has no channel id yet; each path below sets one through setChannelId.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = null;
            // Only strings longer than four characters that match the web URL pattern are fetched.
            // The download blocks the calling thread until the stream is decoded.
            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data that is not an image, which also sends
                    // the message down the text path.
                    bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached by a rejected URL, an IOException and undecodable data alike; each is posted
            // as text.
            if (bitmap == null) {
                postNotification(builder, R.drawable.ic_notification_statusbar, subject, msg, contentIntent, soundUri);
                return;
            }

            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.setBigContentTitle(subject);
            // fromHtml drops markup so the summary is plain text; for example, "<b>Sale</b> today"
            // becomes "Sale today".
            String summaryText = Html.fromHtml(msg).toString();
            pictureStyle.setSummaryText(summaryText);
            pictureStyle.bigPicture(bitmap);
            pictureStyle.bigLargeIcon(bitmap);

            builder.setSmallIcon(R.drawable.ic_notification_statusbar)
                    .setTicker(subject)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(subject)
                    .setContentIntent(contentIntent)
                    .setSound(soundUri)
                    .setStyle(pictureStyle);

            // createDate is read as yyyy-MM-dd HH:mm:ss in the default time zone. If parsing
            // fails, when stays 0, so the timestamp becomes the epoch start.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long when = 0;
            try {
                Date date = sdf.parse(createDate);
                when = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // This setWhen replaces the current time set in the chain above.
            Notification notification = builder
                    .setWhen(when)
                    .setSmallIcon(R.drawable.ic_notification_statusbar)
                    .setLargeIcon(bitmap)
                    .setContentText(msg).setChannelId("lionvpn_big").build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is named after the subject; creating an id that already exists only
                // updates its name, so the latest subject wins.
                NotificationChannel channel = new NotificationChannel("lionvpn_big", subject, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 5434 makes each picture notification replace the previous one, unlike
            // the text path.
            notificationManager.notify(5434, notification);
        } else {
            postNotification(builder, R.drawable.ic_notification_statusbar, subject, msg, contentIntent, soundUri);
        }
    }

    /**
     * Text-only push used by both fallbacks of showNotification. It sets icon, title, style, sound
     * and channel on the caller's builder before building.
     */
    public final void postNotification(NotificationCompat.Builder builder, int smallIcon, String title, String msg, PendingIntent contentIntent, Uri soundUri) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(msg);

        Notification notification = builder.setSmallIcon(smallIcon)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setSound(soundUri)
                .setStyle(bigTextStyle)
                .setChannelId("lionvpn_push")
                .setContentText(msg).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("lionvpn_push", title, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The id is the current millisecond time cast to int, so posts made at different moments
        // normally get distinct ids and stack rather than replace one another.
        notificationManager.notify((int) (System.currentTimeMillis()), notification);
    }

    /**
     * Reposting under the fixed id 2122 updates the same notification in place each time the
     * status text changes.
     */
    public void showOngoingNotification(String title, String msg, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("lionvpn_small", title, NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(channel);
        }
        buildNotification(title, msg, intent);
        notificationManager.notify(2122, lastNotification);
    }
}
