/*
 * Observer that changes the theme detail screen when its LiveData changes. It acts only when id is
 * 5, in which case owner must be a ThemeDetailActivity; any other id does nothing.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ActivityThemeDetailBinding;

public final class DetailsObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public DetailsObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 5: {
                // the detail page's loading bar shows while the details load
                ActivityThemeDetailBinding binding = (ActivityThemeDetailBinding) ((ThemeDetailActivity) owner).getBinding();
                // Only an actual Boolean TRUE shows the bar. Null or any other value hides it with
                // GONE, so it also takes no layout space.
                binding.loadingBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
