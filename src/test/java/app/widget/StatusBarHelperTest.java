/*
 * Checks under Robolectric that StatusBarHelper colors both the status bar and the navigation bar
 * of an activity's window. It tests first with a given color, then with the app's status_bar color
 * as the default.
 */
package app.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {
    @Test
    public void colorsStatusAndNavigationBars() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        StatusBarHelper.setStatusBarColor(activity, Color.RED);
        // A single call sets both bars to the same color.
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertEquals(Color.RED, activity.getWindow().getNavigationBarColor());

        StatusBarHelper.setDefaultStatusBarColor(activity);
        // The expected default is read from R.color.status_bar, the color the helper is checked
        // against.
        int statusBar = ContextCompat.getColor(activity, R.color.status_bar);
        assertEquals(statusBar, activity.getWindow().getStatusBarColor());
        assertEquals(statusBar, activity.getWindow().getNavigationBarColor());
    }
}
