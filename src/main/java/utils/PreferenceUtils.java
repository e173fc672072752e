/*
 * Reads a boolean from the private preferences file named after the package plus "_preferences",
 * and returns the given default when the key is absent.
 */
package utils;

import android.content.Context;

public final class PreferenceUtils {
    /** A flag of the app's default preferences. */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
