/*
 * Paints the status and navigation bars of an activity one color through ImmersionBar. The color
 * is either a resolved color int from the caller or the app's status_bar color resource. Both
 * methods apply the same settings: dark bar icons, automatic dark-mode switching for both bars,
 * and an enabled navigation bar.
 */
package app.widget;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.gyf.immersionbar.ImmersionBar;
import com.ikeyboard.theme.black.gold.luxury.R;

public final class StatusBarHelper {
    /**
     * color must be a resolved ARGB value, not a resource id; setDefaultStatusBarColor covers the
     * resource case.
     */
    public static final void setStatusBarColor(Activity activity, final @ColorInt int color) {
        try {
            // Any exception from the bar setup is ignored, leaving the bars as they were.
            ImmersionBar.with(activity)
                    .barColorInt(color)
                    .statusBarColorInt(color)
                    .navigationBarColorInt(color)
                    .statusBarDarkFont(true, 0.2F)
                    .autoStatusBarDarkModeEnable(true, 0.2F)
                    .autoNavigationBarDarkModeEnable(true, 0.2F)
                    .autoDarkModeEnable(true)
                    .navigationBarEnable(true)
                    .init();
        } catch (Exception ignored) {
        }
    }

    public static final void setDefaultStatusBarColor(Activity activity) {
        try {
            ImmersionBar.with(activity)
                    .barColor(R.color.status_bar)
                    .statusBarColor(R.color.status_bar)
                    .navigationBarColor(R.color.status_bar)
                    .statusBarDarkFont(true, 0.2F)
                    .autoStatusBarDarkModeEnable(true, 0.2F)
                    .autoNavigationBarDarkModeEnable(true, 0.2F)
                    .autoDarkModeEnable(true)
                    .navigationBarEnable(true)
                    .init();
        } catch (Exception ignored) {
        }
    }
}
