/*
 * Checks under Robolectric that the native ad factories inflate their layouts into typed bindings,
 * and that a missing required child fails with a message naming its id. The first test inflates
 * each factory's views and both MAX layout configs against a throwaway parent. The second builds
 * the parent with WithoutId for ctaTV and expects inflation to throw.
 */
package app.ads.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.MediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maxnative.MaxNativeAdLayout;
import nativead.NativeAdViews;
import testing.WithoutId;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLayoutsTest {
    /**
     * A started activity serves as the context, so the layouts inflate with an activity context
     * rather than the application.
     */
    private final Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void layoutsInflateAndBind() {
        FrameLayout parent = new FrameLayout(context);

        NativeAdViews plain = new NativeAdFactory().createViews(parent);
        // The plain factory must return PlainNativeAdViews, or this cast fails the test.
        PlainNativeAdViews plainViews = (PlainNativeAdViews) plain;
        assertSame(plainViews.binding.getRoot(), plain.getRoot());
        // The binding root is the adView itself, so the ad container is the top-level view.
        assertSame(plainViews.binding.getRoot(), plainViews.binding.adView);
        assertNotNull(plainViews.binding.titleTV);
        assertNotNull(plainViews.binding.ctaTV);

        MediaNativeAdViews media = (MediaNativeAdViews) new NativeAdMediaFactory().createViews(parent);
        assertSame(media.binding.getRoot(), media.getRoot());
        // The MediaView is found by its id inside container, which shows it is nested in that
        // container.
        assertTrue(media.binding.container.findViewById(media.binding.mediaView.getId()) instanceof MediaView);
        assertEquals(ImageView.ScaleType.CENTER_CROP, new NativeAdMediaFactory().getMediaScaleType());
        // Neither factory attaches its inflated views, so the parent must still have no children.
        assertEquals(0, parent.getChildCount());

        for (MaxNativeAdLayout config : new MaxNativeAdLayout[]{new MaxNativeTwoConfig(), new MaxNativeThreeConfig()}) {
            // Passing attachToRoot false lets the parent supply layout params without the view
            // being added to it.
            View view = LayoutInflater.from(context).inflate(config.getLayoutId(), parent, false);
            assertNotNull(view.findViewById(config.getMediaViewId()));
        }
    }

    @Test
    public void missingChildNamesItself() {
        Context noCta = new WithoutId(context, com.ikeyboard.theme.black.gold.luxury.R.id.ctaTV);
        try {
            new NativeAdFactory().createViews(new FrameLayout(noCta));
            fail();
        } catch (NullPointerException e) {
            // The message must begin with the standard prefix and end with ctaTV's resource entry,
            // so the missing child is named.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: ") && e.getMessage().endsWith("id/ctaTV"));
        }
    }
}
