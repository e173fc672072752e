/*
 * Observer that fills the theme detail screen from a loaded Theme when its id is 6. The owner is
 * cast to ThemeDetailActivity and the value to Theme; other ids leave the screen alone.
 */
package callbacks;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ActivityThemeDetailBinding;

public final class ThemeObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 6: {
                // the detail page shows the loaded theme's name, description and icon
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) activity.getBinding();
                // The value must be a Theme; a null value fails at theme.name below.
                Theme theme = (Theme) value;
                binding.nameTV.setText(theme.name);
                binding.descTV.setText(theme.description);
                // The image load is tied to the activity, so Glide drops it when the activity is
                // destroyed.
                Glide.with(activity).load(theme.icon).into(binding.iconIV);
                break;
            }
            default:
                break;
        }
    }
}
