/*
 * Assembles an Android Notification from public fields that the caller sets before calling build,
 * with defaults for fields left unset. On Android O and later, build first registers a
 * high-importance channel with lights and vibration enabled and binds the builder to that channel;
 * below O it uses the channel-less builder with maximum priority. Each optional field is applied
 * only when it holds a value. build reads the fields but never changes them, so it can be called
 * again after changing them.
 */
package app.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ikeyboard.theme.black.gold.luxury.R;

public final class AppNotificationBuilder {
    public String contentTitle;
    public String contentText;
    public Uri soundUri;

    public boolean autoCancel;
    public PendingIntent contentIntent;

    public int smallIconRes;
    public Bitmap largeIcon;
    /**
     * 震动时长,单位ms
     */
    public long vibrationLength;

    public Notification build(final Context context) {
        NotificationCompat.Builder builder;
        int priority;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            builder = new NotificationCompat.Builder(context);
            priority = NotificationCompat.PRIORITY_MAX;
        } else {

            priority = NotificationManager.IMPORTANCE_HIGH;
            // Registering a channel whose id already exists is accepted by the platform, so
            // repeated builds reuse the same channel instead of failing.
            NotificationChannel channel = new NotificationChannel("NotificationBuilder", "Acme", priority);
            channel.enableLights(true);
            channel.enableVibration(true);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            manager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(context, channel.getId());
        }


        // A zero or negative resource id falls back to the bundled notification icon.
        builder.setSmallIcon(smallIconRes <= 0 ? R.drawable.ic_notif : smallIconRes);

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        builder.setContentTitle(TextUtils.isEmpty(contentTitle) ? context.getString(com.kika.modulesystem.R.string.app_name) : contentTitle);

        if (!TextUtils.isEmpty(contentText)) {
            builder.setContentText(contentText);
        } else {
            // With no text given, the body becomes the app name followed by " is running".
            builder.setContentText(context.getString(com.kika.modulesystem.R.string.app_name) + " is running");
        }

        if (soundUri != null) {
            builder.setSound(soundUri);
        }

        // A zero or negative length leaves the vibration pattern unset.
        if (vibrationLength > 0) {
            // The pattern reads as off time, then on time: for 300 the device waits 600 ms and
            // then vibrates for 300 ms.
            builder.setVibrate(new long[]{vibrationLength * 2, vibrationLength});
        }

        builder.setAutoCancel(autoCancel);

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }

        if (style != null) {
            builder.setStyle(style);
        }

        builder.setPriority(priority);

        return builder.build();
    }

    public NotificationCompat.Style style;

}
