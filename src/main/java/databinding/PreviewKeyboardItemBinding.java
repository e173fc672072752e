/*
 * Holds a keyboard preview item's views: a KeyboardPreviewView, a RippleTextView and a FrameLayout
 * under a constraint layout root, supplied by the inflater.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

import androidx.viewbinding.ViewBinding;

public final class PreviewKeyboardItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    /**
     * Stored in parameter order; getRoot returns the constraint layout passed first.
     */
    public PreviewKeyboardItemBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer, RippleTextView applyV, FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
