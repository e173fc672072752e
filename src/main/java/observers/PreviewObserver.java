/*
 * LiveData observer that, for id 4, loads the emitted image address into the theme detail page's
 * preview view with Glide.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;

import databinding.ActivityThemeDetailBinding;

public final class PreviewObserver implements Observer<Object> {
    public final Object owner;
    public final int id;

    public PreviewObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        switch (id) {
            case 4: {
                // the detail page's preview picture
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                // Glide.with(activity) ties the load to the activity's lifecycle, so the request
                // is dropped when the activity is destroyed.
                Glide.with(activity).load((String) value).into(((ActivityThemeDetailBinding) activity.getBinding()).promotionIV);
                break;
            }
            default:
                break;
        }
    }
}
