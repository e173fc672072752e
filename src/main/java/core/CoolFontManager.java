/*
 * Keeps no fonts in memory: every call parses the stored JSON list afresh from shared preferences.
 * findFont scans that list for the given key, or for the stored current key when given an empty
 * one.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own cool fonts, kept on the device (preferences "cool_fonts": "local", a JSON list of
 * fonts, and "current", the key of the font in use).
 */
public final class CoolFontManager {
    private static final CoolFontManager INSTANCE = new CoolFontManager();

    public static CoolFontManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("cool_fonts", Context.MODE_PRIVATE);
    }

    public List<ZalleRioResouce> getLocalFonts() {
        // A missing "local" entry parses as an empty array; a stored JSON null yields null,
        // replaced by an empty list below.
        List<ZalleRioResouce> fonts = new Gson().fromJson(prefs().getString("local", "[]"),
                new TypeToken<List<ZalleRioResouce>>() {
                }.getType());
        return fonts != null ? fonts : new ArrayList<>();
    }

    /** The local font of that key; an empty key finds the font in use. */
    public ZalleRioResouce findFont(String key) {
        // A null key throws here; if "current" is unset, wanted is null and nothing matches.
        String wanted = key.isEmpty() ? prefs().getString("current", null) : key;
        for (ZalleRioResouce font : getLocalFonts()) {
            // Fonts without a key never match; among duplicates the first in stored order wins.
            if (font.mKey != null && font.mKey.equals(wanted)) {
                return font;
            }
        }
        return null;
    }
}
