/*
 * Stores the views of a list dialog: a recycler list, a loading bar, title and text views, a close
 * image and several container layouts. The references come from the inflater, and getRoot returns
 * the LinearLayout root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RedeemDialogBinding implements ViewBinding {
    /**
     * Public here, unlike most bindings, so callers may use it directly as well as through
     * getRoot.
     */
    public final LinearLayout rootView;
    public final RecyclerView appsRV;
    public final ImageView closeIV;
    public final LinearLayout contentLayout;
    public final FrameLayout ctaLayout;
    public final FrameLayout listLayout;
    public final ProgressBar loadingPB;
    public final TextView moreAppsTV;
    public final TextView titleTV;

    /**
     * Nine references stored in parameter order; the two FrameLayouts and two TextViews could be
     * swapped without a compile error.
     */
    public RedeemDialogBinding(LinearLayout rootView, RecyclerView appsRV, ImageView closeIV, LinearLayout contentLayout, FrameLayout ctaLayout, FrameLayout listLayout, ProgressBar loadingPB, TextView moreAppsTV, TextView titleTV) {
        this.rootView = rootView;
        this.appsRV = appsRV;
        this.closeIV = closeIV;
        this.contentLayout = contentLayout;
        this.ctaLayout = ctaLayout;
        this.listLayout = listLayout;
        this.loadingPB = loadingPB;
        this.moreAppsTV = moreAppsTV;
        this.titleTV = titleTV;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
