/*
 * Stores the views of a progress panel with a LinearLayout root: an ad frame, a completion image,
 * two progress bars, two texts and a plain View. Nothing is looked up here; the references come
 * from whoever inflates the layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DownloadProgressBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvDownloadPercent;
    public final View viewBlocking;

    /**
     * Stored in parameter order; the two ProgressBars and two text views could be swapped without
     * a compile error.
     */
    public DownloadProgressBinding(LinearLayout rootView, FrameLayout adContainer, AppCompatImageView ivDownloadComplete,
                                   ProgressBar loadingBar, ProgressBar pbDownloadPercent, AppCompatTextView tvAction,
                                   AppCompatTextView tvDownloadPercent, View viewBlocking) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.viewBlocking = viewBlocking;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
