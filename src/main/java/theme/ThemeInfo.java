/*
 * Reads a keyboard theme: the constructor that takes a folder parses theme.json into name, pkgName
 * and colors, and the drawable getters load pictures when asked. All reading goes through open, so
 * a subclass can read the same layout from elsewhere by overriding it. The no-argument constructor
 * leaves every field empty.
 */
package theme;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A keyboard theme. A theme kept in a folder holds theme.json (name, pkgName, colors) and its
 * pictures as NAME.png (icon.png, keyboard_preview.png).
 */
public class ThemeInfo {
    public String pkgName;
    public String name;
    /**
     * Colors by name as ARGB ints, filled only by readInfo. ThemeManager.getThemeColor falls back
     * to its default for a missing name.
     */
    public final Map<String, Integer> colors = new HashMap<>();
    public File dir;

    public ThemeInfo() {
    }

    /**
     * Throws when theme.json is missing, unreadable or not JSON, or lacks name or pkgName, and
     * callers treat that as no theme.
     */
    public ThemeInfo(File dir) throws Exception {
        this.dir = dir;
        readInfo();
    }

    protected InputStream open(String file) throws IOException {
        return new FileInputStream(new File(dir, file));
    }

    protected final void readInfo() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = open("theme.json")) {
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of the stream, which stops the loop. All bytes are gathered
            // before decoding as UTF-8, so a multi-byte character split across two reads stays
            // whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        name = json.getString("name");
        pkgName = json.getString("pkgName");
        JSONObject colorsJson = json.optJSONObject("colors");
        if (colorsJson != null) {
            for (Iterator<String> keys = colorsJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value is "#" followed by hex digits. Parsing as a long accepts eight-digit
                // values above 7FFFFFFF, and the cast keeps the low 32 bits: "#80FF0000" gives
                // 2164195328, stored as -2130771968. A value that is not hex throws and fails the
                // whole read.
                colors.put(key, (int) Long.parseLong(colorsJson.getString(key).substring(1), 16));
            }
        }
    }

    /**
     * Gives null when the file can't be opened. createFromStream itself gives null for data that
     * is not an image.
     */
    private Drawable picture(String file) {
        try (InputStream in = open(file)) {
            Drawable drawable = BitmapDrawable.createFromStream(in, file);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * For example, getPreviewDrawable("keyboard_preview") loads keyboard_preview.png from the
     * theme.
     */
    public Drawable getPreviewDrawable(String name) {
        return picture(name + ".png");
    }

    public Drawable getIconDrawable() {
        return picture("icon.png");
    }

    /**
     * The app-wide context, for subclasses.
     */
    protected static android.content.Context context() {
        return App.getContext();
    }
}
