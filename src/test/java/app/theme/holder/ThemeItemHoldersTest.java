/*
 * Checks that ThemeItemViewHolder and ThemeItemSizedHolder look up their child views by id in the
 * item view they are given. One test builds a FrameLayout with a child for every id and expects
 * each field to hold that exact child, along with spacing values derived from display density. The
 * other test supplies only image_view and expects the remaining fields to be null rather than an
 * exception.
 */
package app.theme.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.black.gold.luxury.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeItemHoldersTest {
    private final Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Sets the id before adding the child and returns it with its own type, so fields can be
     * compared by identity.
     */
    private <T extends View> T add(FrameLayout parent, T child, int id) {
        child.setId(id);
        parent.addView(child);
        return child;
    }

    @Test
    public void fieldsHoldTheItemViews() {
        FrameLayout item = new FrameLayout(context);
        View card = add(item, new FrameLayout(context), R.id.card_view);
        ImageView image = add(item, new ImageView(context), R.id.image_view);
        AppCompatImageView sound = add(item, new AppCompatImageView(context), R.id.sound_super_theme_icon);
        AppCompatImageButton delete = add(item, new AppCompatImageButton(context), R.id.delete_button_action);
        View selected = add(item, new View(context), R.id.selected);
        ImageView hint = add(item, new ImageView(context), R.id.image_preview_hint);
        View vip = add(item, new View(context), R.id.image_vip);
        add(item, new AppCompatImageView(context), R.id.btn_update);
        ProgressBar progress = add(item, new ProgressBar(context), R.id.progress);

        ThemeItemViewHolder holder = new ThemeItemViewHolder(item);
        assertSame(card, holder.cardView);
        assertSame(image, holder.imageView);
        assertSame(sound, holder.soundThemeIcon);
        assertSame(delete, holder.deleteButton);
        assertSame(selected, holder.selectedView);
        assertSame(hint, holder.imagePreviewHint);
        assertSame(vip, holder.vipImage);
        assertSame(progress, holder.progressBar);

        ThemeItemSizedHolder sized = new ThemeItemSizedHolder(item);
        // The sized holder also keeps the item view itself as rootView.
        assertSame(item, sized.rootView);
        assertSame(card, sized.cardView);
        assertSame(delete, sized.deleteButton);
        assertSame(vip, sized.vipImage);
        // The spacings are 6 dp and 14 dp converted with the system density and rounded; at
        // density 2.0 they come to 12 and 28 pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(Math.round(6 * density), sized.smallSpacing);
        assertEquals(Math.round(14 * density), sized.largeSpacing);
    }

    @Test
    public void fieldsAreNullWhereTheItemLacksTheId() {
        FrameLayout item = new FrameLayout(context);
        ImageView image = add(item, new ImageView(context), R.id.image_view);

        ThemeItemViewHolder holder = new ThemeItemViewHolder(item);
        assertSame(image, holder.imageView);
        // Ids missing from the item leave their fields null, and neither constructor throws.
        assertNull(holder.cardView);
        assertNull(holder.progressBar);
        assertNull(holder.vipImage);

        ThemeItemSizedHolder sized = new ThemeItemSizedHolder(item);
        assertSame(image, sized.imageView);
        assertNull(sized.deleteButton);
        assertNull(sized.selectedView);
    }
}
