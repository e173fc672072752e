package android.support.v4.media;

import android.content.res.Resources;

public final class b {
    /** dp to px */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
