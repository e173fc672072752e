/*
 * Reads the keyboard locale from the private "settings" preferences, the same file SettingsService
 * uses.
 */
package settings;

import android.content.Context;

import com.bralerix.plugin.manager.App;

import java.util.Locale;

/** The keyboard's settings: the locale it types in (the "locale" setting, else the system's). */
public final class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();

    public Locale getCurrentLocale() {
        String locale = App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("locale", null);
        if (locale == null) {
            return Locale.getDefault();
        }
        String[] parts = locale.split("_");
        // The value splits on underscores. "pt_BR" gives language pt and country BR, "de" gives
        // language de alone, and parts past the second are dropped.
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
