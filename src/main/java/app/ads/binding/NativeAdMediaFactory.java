/*
 * Builds the views for a native ad with a media view. createViews inflates native_ad_with_media6,
 * checks nine children in a fixed order, and returns a MediaNativeAdViews that wraps a
 * NativeAdMediaBinding. Unlike the plain factory, the root here is a CardView and the NativeAdView
 * is a child with id container. The configure hooks are empty and media is scaled with
 * CENTER_CROP.
 */
package app.ads.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.black.gold.luxury.R;

import databinding.NativeAdMediaBinding;

import nativead.NativeAdLayout;
import nativead.NativeAdViews;
import utils.Extensions;

public final class NativeAdMediaFactory implements NativeAdLayout {
    @Override
    public final NativeAdViews createViews(ViewGroup viewGroup) {
        View inflate = Extensions.inflate(viewGroup, R.layout.native_ad_with_media6, viewGroup, false);
        // Every required child is checked before any binding object is made, so a partly built
        // binding is never returned.
        int i = R.id.ad_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, i);
        if (appCompatButton != null) {
            // adChoice, mediaGroup and rlAd are only checked for presence and are not passed to
            // the binding, yet removing any of them from the layout still makes createViews throw.
            i = R.id.adChoice;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatTextView != null) {
                i = R.id.ad_desc;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatTextView2 != null) {
                    i = R.id.ad_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                    if (appCompatImageView != null) {
                        // This cast sits between lookups; if the layout root is not a CardView it
                        // throws ClassCastException rather than the missing-view exception.
                        CardView cardView = (CardView) inflate;
                        i = R.id.ad_title;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                        if (appCompatTextView3 != null) {
                            i = R.id.container;
                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(inflate, i);
                            if (nativeAdView != null) {
                                i = R.id.mediaGroup;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                                if (constraintLayout != null) {
                                    i = R.id.media_view;
                                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(inflate, i);
                                    if (mediaView != null) {
                                        i = R.id.rlAd;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
                                        if (relativeLayout != null) {
                                            // Binding argument order: root card, button,
                                            // description, icon, title, NativeAdView, MediaView.
                                            return new MediaNativeAdViews(new NativeAdMediaBinding(cardView, appCompatButton, appCompatTextView2, appCompatImageView, appCompatTextView3, nativeAdView, mediaView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the last lookup attempted, so the message names the first missing
        // child, e.g. R.id.media_view when only the media view is absent.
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
        // Same scale type as NativeAdFactory, so the image fills the view and overflow is cropped.
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void configureMedia() {
    }
}
