/*
 * Views of a native ad layout whose root is itself a NativeAdView; rootView and adView are
 * separate fields of one type, each passed in independently.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding implements ViewBinding {
    private final NativeAdView rootView;
    /**
     * May be the same object as rootView; the constructor does not check either way.
     */
    public final NativeAdView adView;
    public final TextView bodyTV;
    public final TextView ctaTV;
    public final ImageView iconIV;
    public final TextView titleTV;

    public NativeAdBinding(NativeAdView rootView, NativeAdView adView, TextView bodyTV, TextView ctaTV, ImageView iconIV, TextView titleTV) {
        this.rootView = rootView;
        this.adView = adView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
