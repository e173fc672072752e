package utils;

import android.content.Context;

import analytics.Analytics;

public final class AppUtils {
    /** A new event extra holding the app's package. */
    public static Analytics.Extra createEventExtra(Context context) {
        Analytics.Extra extra = new Analytics.Extra();
        extra.put("pkg", context.getPackageName());
        return extra;
    }
}
