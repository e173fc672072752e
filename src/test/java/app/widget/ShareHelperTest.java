/*
 * Checks that ShareHelper.shareText wraps a plain-text send intent in a chooser and starts it from
 * the activity. It also checks that nothing is started for a finishing activity or a null one.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    @Test
    public void sharesAppTextThroughChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareHelper.shareText(activity, "Gold Keyboard");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the given label, then a space, then a store details link for the app.
        assertEquals("Gold Keyboard https://play.google.com/store/apps/details?id=com.example.app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void finishingActivitySharesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();

        ShareHelper.shareText(activity, "Gold Keyboard");
        // A null activity must also be ignored without throwing.
        ShareHelper.shareText(null, "Gold Keyboard");

        // Neither call may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
