/*
 * Builds the views for a native ad without media. createViews inflates native_ad_without_media,
 * looks up the body, call-to-action, icon and title children, and wraps them in a NativeAdBinding
 * inside PlainNativeAdViews. The configure hooks do nothing, and getMediaScaleType reports
 * CENTER_CROP.
 */
package app.ads.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.black.gold.luxury.R;

import databinding.NativeAdBinding;

import nativead.NativeAdLayout;
import nativead.NativeAdViews;
import utils.Extensions;

public final class NativeAdFactory implements NativeAdLayout {
    @Override
    public final NativeAdViews createViews(ViewGroup viewGroup) {
        View inflate = Extensions.inflate(viewGroup, R.layout.native_ad_without_media, viewGroup, false);
        // The layout root must be a NativeAdView, otherwise this cast throws ClassCastException
        // before any child is checked.
        NativeAdView nativeAdView = (NativeAdView) inflate;
        // i is set before each lookup, so when one returns null the exception below names the
        // first missing child; the lookups go body, CTA, icon, title.
        int i = R.id.bodyTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = R.id.ctaTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView2 != null) {
                i = R.id.iconIV;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if (imageView != null) {
                    i = R.id.titleTV;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView3 != null) {
                        // The same NativeAdView is passed twice, as both the binding's root and
                        // its ad view.
                        return new PlainNativeAdViews(new NativeAdBinding(nativeAdView, nativeAdView, textView, textView2, imageView, textView3));
                    }
                }
            }
        }
        // Reached only when a child is missing; for example, if ctaTV is absent, i equals
        // R.id.ctaTV and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void configureTitle() {
    }

    @Override
    public final void configureBody() {
    }

    @Override
    public final void configureIcon() {
    }

    @Override
    public final void configureButton() {
    }

    @Override
    public final ImageView.ScaleType getMediaScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void configureMedia() {
    }
}
