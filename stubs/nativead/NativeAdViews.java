/*
 * Stand-in for the ad service's bound native ad views: the root view an ad would be shown in.
 */
package nativead;

import android.view.View;

public interface NativeAdViews {
    View getRoot();
}
