/*
 * A ratio card holding a ratio image; each sizes its height at 0.6 of its own width unless ratio
 * is changed.
 */
package databinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

import androidx.viewbinding.ViewBinding;

public final class MoreAppsItemBinding implements ViewBinding {
    private final RatioCardView rootView;
    public final RatioImageView previewIV;

    public MoreAppsItemBinding(RatioCardView rootView, RatioImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public RatioCardView getRoot() {
        return rootView;
    }
}
