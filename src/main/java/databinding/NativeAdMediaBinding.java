/*
 * Views of a native ad card: a CardView root, a NativeAdView container, a MediaView, and title,
 * description, icon and button views. References come from the inflater, and getRoot returns the
 * card rather than the ad container.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdMediaBinding implements ViewBinding {
    private final CardView rootView;
    public final AppCompatButton adButton;
    public final AppCompatTextView adDesc;
    public final AppCompatImageView adIcon;
    public final AppCompatTextView adTitle;
    /**
     * The ad view is this container, not the root; getRoot returns the CardView.
     */
    public final NativeAdView container;
    /**
     * The ads SDK's media view, which renders an ad's main image or video.
     */
    public final MediaView mediaView;

    public NativeAdMediaBinding(CardView rootView, AppCompatButton adButton, AppCompatTextView adDesc, AppCompatImageView adIcon, AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.container = container;
        this.mediaView = mediaView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
