/*
 * LiveData observer that, for id 6, shows the content page's share icon on a true value and hides
 * it on anything else, null included.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;

public final class ShareVisibleObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public ShareVisibleObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 6:
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).ivThemeShare.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
