/*
 * Reads and writes sound settings in the private "settings" preferences of the app context.
 * SettingsHolder reads the locale from the same file.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/** The keyboard's sound settings, kept across restarts. */
public final class SettingsService {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public float getSoundVolume() {
        // With nothing stored, the volume is 0.5, half of full.
        return prefs().getFloat("sound_volume", 0.5F);
    }

    public void setSoundEnabled(boolean enabled) {
        // apply writes in the background: later reads see the value at once, though it may not be
        // on disk yet.
        prefs().edit().putBoolean("sound_enabled", enabled).apply();
    }
}
