/*
 * Tells from the secure system settings whether the user still has to enable this app's keyboard
 * and choose it.
 */
package setup;

import android.content.Context;
import android.provider.Settings;

public final class SetupChecker {
    /**
     * The keyboard needs setup unless this app's input method is both enabled and the default one
     * in the system settings.
     */
    public static boolean needsSetup(Context context) {
        String prefix = context.getPackageName() + "/";
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The enabled list separates component ids with colons. An id of this app matches only at
        // the start or right after a colon, so prefix "a.b/" does not match "x.a.b/".
        boolean isEnabled = enabled != null && (enabled.startsWith(prefix) || enabled.contains(":" + prefix));
        return !(isEnabled && current != null && current.startsWith(prefix));
    }
}
