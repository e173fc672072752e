/*
 * Puts the current theme's preview into a given ImageView, asking ThemeManager again on each call,
 * so a theme change shows on the next load.
 */
package images;

import android.app.Activity;
import android.widget.ImageView;

import theme.ThemeManager;

/** Shows the current theme's keyboard preview as the home screen's background. */
public final class BackgroundLoader {
    public static void load(Activity activity, ImageView imageView) {
        imageView.setImageDrawable(ThemeManager.Holder.INSTANCE.getCurrentTheme(activity).getPreviewDrawable("keyboard_preview"));
    }
}
