/*
 * Answers whether the keyboard is ready by inverting SetupChecker's check, so the two always
 * agree.
 */
package keyboard;

import android.content.Context;

import setup.SetupChecker;

public final class KeyboardUtils {
    /** Whether this app's keyboard is set up: enabled and the default input method. */
    public static boolean isKeyboardActive(Context context) {
        return !SetupChecker.needsSetup(context);
    }
}
