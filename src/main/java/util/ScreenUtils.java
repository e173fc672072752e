/*
 * Screen measures in pixels.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to px */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28 px. The density is the system's, not a context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
