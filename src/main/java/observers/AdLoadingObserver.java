/*
 * LiveData observer that, for id 4, shows the content page's loading bar while the value is true
 * and hides it otherwise; other ids ignore changes.
 */
package observers;

import androidx.lifecycle.Observer;

import android.view.View;

import com.bralerix.ui.theme.detail.ThemeContentActivity;

import databinding.ActivityThemeContentBinding;

public final class AdLoadingObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public AdLoadingObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            // Boolean.TRUE.equals treats null or any non-Boolean value as false, so the bar is
            // hidden.
            case 4:
                // the rewarded ad is loading
                ((ActivityThemeContentBinding) ((ThemeContentActivity) owner).getBinding()).pbThemeLoading.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
