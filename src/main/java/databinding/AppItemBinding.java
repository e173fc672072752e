/*
 * Pairs a ratio frame root with an image view; the root's height is fixed at its width times its
 * ratio, 0.6 by default.
 */
package databinding;

import android.widget.ImageView;
import com.common.widgets.RatioFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AppItemBinding implements ViewBinding {
    public final RatioFrameLayout rootView;
    public final ImageView previewIV;

    public AppItemBinding(RatioFrameLayout rootView, ImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public RatioFrameLayout getRoot() {
        return rootView;
    }
}
