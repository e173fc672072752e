/*
 * Describes a native ad layout for the MaxNativeAdLayout contract by returning the max_native2
 * layout resource and the mediaView id. Every configure hook is empty, so this class sets up no
 * individual view.
 */
package app.ads.binding;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.black.gold.luxury.R;

import maxnative.MaxNativeAdLayout;

public final class MaxNativeTwoConfig implements MaxNativeAdLayout {
    @Override
    public final int getLayoutId() {
        return R.layout.max_native2;
    }

    @Override
    public final void configureTitleView() {
    }

    @Override
    public final int getMediaViewId() {
        // Same id as MaxNativeThreeConfig; the two configs differ only in the layout that
        // getLayoutId returns.
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public final void configureBodyView() {
    }

    @Override
    public final void configureIconView() {
    }

    @Override
    public final void configureButtonView() {
    }

    @Override
    @IdRes
    public final void configureAdvertiserView() {
    }

    @Override
    public final void configureOptionsView() {
    }
}
