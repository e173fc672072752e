/*
 * LiveData observer that, for id 8, fills the theme content page with the emitted theme's name,
 * author and preview image.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

public final class ThemeContentObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeContentObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 8: {
                // the content page shows the theme's name, author and preview
                ThemeContentActivity activity = (ThemeContentActivity) owner;
                ActivityThemeContentBinding binding = (ActivityThemeContentBinding) activity.getBinding();
                Theme theme = (Theme) value;
                binding.tvThemeName.setText(theme.name);
                // A theme without an author shows an empty author line rather than throwing.
                binding.tvAuthorName.setText(theme.author == null ? "" : theme.author.name);
                // The preview is loaded with Glide bound to the activity, so the request ends with
                // the page.
                Glide.with(activity).load(theme.preview).into(binding.imagePreview);
                break;
            }
            default:
                break;
        }
    }
}
