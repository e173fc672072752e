/*
 * Helpers for building event extras and launching activities for a result.
 */
package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import analytics.Analytics;

public final class AppUtils {
    /** A new event extra holding the app's package. */
    public static Analytics.Extra createEventExtra(Context context) {
        Analytics.Extra extra = new Analytics.Extra();
        // Every extra starts with pkg; ThemeDownloadTracker adds key after it.
        extra.put("pkg", context.getPackageName());
        return extra;
    }

    public static void launchForResult(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
