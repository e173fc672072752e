/*
 * Holds a frame root and its two text views; callers attach click handling to noTV and okTV
 * themselves.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ExitAppDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView noTV;
    public final TextView okTV;

    public ExitAppDialogBinding(FrameLayout rootView, TextView noTV, TextView okTV) {
        this.rootView = rootView;
        this.noTV = noTV;
        this.okTV = okTV;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
