/*
 * Checks that AppNotificationBuilder turns its public fields into a Notification on the
 * NotificationBuilder channel. The first test sets every field and reads each one back from the
 * notification's extras, flags, intent and icon. The second test sets only smallIconRes, to -1,
 * and expects the defaults: the app name as title, the app name plus " is running" as text,
 * ic_notif as icon, and no auto-cancel.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppNotificationBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildsOnItsChannelWithGivenValues() {
        AppNotificationBuilder builder = new AppNotificationBuilder();
        builder.contentTitle = "Title";
        builder.contentText = "Text";
        builder.autoCancel = true;
        builder.contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        builder.style = new NotificationCompat.BigTextStyle().bigText("Big");
        builder.smallIconRes = android.R.drawable.star_on;

        // Building takes the context, which is used both for the notification and for its channel.
        Notification notification = builder.build(context);

        assertEquals("NotificationBuilder", notification.getChannelId());
        // Building also registers the channel with high importance, and the notification manager
        // reports it afterwards.
        NotificationChannel channel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("NotificationBuilder");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Big", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // autoCancel set to true appears as the FLAG_AUTO_CANCEL bit in flags.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertSame(builder.contentIntent, notification.contentIntent);
        assertEquals(android.R.drawable.star_on, notification.getSmallIcon().getResId());
    }

    @Test
    public void unsetFieldsFallBackToDefaults() {
        AppNotificationBuilder builder = new AppNotificationBuilder();
        // A smallIconRes of -1 makes the builder use R.drawable.ic_notif instead.
        builder.smallIconRes = -1;

        Notification notification = builder.build(context);

        String appName = context.getString(R.string.app_name);
        assertEquals(appName, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(appName + " is running", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notif, notification.getSmallIcon().getResId());
        // Leaving autoCancel at its default leaves the auto-cancel bit clear.
        assertEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
    }
}
