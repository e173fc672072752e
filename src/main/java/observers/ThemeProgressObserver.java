/*
 * LiveData observer that, for id 4, shows or hides the content page's progress bar and its text
 * together.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;

public final class ThemeProgressObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ThemeProgressObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 4: {
                ActivityThemeContentBinding binding = ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding());
                // Both views use the same test, so they are never shown apart; null or false hides
                // both.
                binding.pbThemeProgress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                binding.tvThemeProgress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
