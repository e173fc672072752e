/*
 * Wraps a NativeAdBinding so native-ad code can reach its root view through the NativeAdViews
 * interface.
 */
package app.ads.binding;

import android.view.View;

import databinding.NativeAdBinding;

import nativead.NativeAdViews;

public final class PlainNativeAdViews implements NativeAdViews {
    public final NativeAdBinding binding;

    public PlainNativeAdViews(NativeAdBinding binding) {
        this.binding = binding;
    }

    @Override
    public final View getRoot() {
        return binding.getRoot();
    }
}
