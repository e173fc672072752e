/*
 * Wraps a NativeAdMediaBinding so native-ad code can reach its root view through the NativeAdViews
 * interface.
 */
package app.ads.binding;

import android.view.View;

import databinding.NativeAdMediaBinding;

import nativead.NativeAdViews;

public final class MediaNativeAdViews implements NativeAdViews {
    public final NativeAdMediaBinding binding;

    public MediaNativeAdViews(NativeAdMediaBinding binding) {
        this.binding = binding;
    }

    @Override
    public final View getRoot() {
        return binding.getRoot();
    }
}
