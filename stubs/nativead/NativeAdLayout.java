/*
 * Stand-in for the ad service's native ad layout contract (the real ad SDK is not rebuilt here).
 * A layout supplies the views an ad would be bound to; no ad is ever loaded into them.
 */
package nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface NativeAdLayout {
    NativeAdViews createViews(ViewGroup parent);

    void configureTitle();

    void configureBody();

    void configureIcon();

    void configureButton();

    ImageView.ScaleType getMediaScaleType();

    void configureMedia();
}
