/*
 * Turns a custom theme into a ThemeInfo with three colours and writes it to theme.json in the
 * theme's folder; the File-only constructor builds the object through ThemeInfo's own constructor.
 */
package diytheme;

import com.bralerix.model.CustomTheme2;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import theme.ThemeInfo;

/**
 * A theme the user made and saved, kept in a folder of its own.
 */
public final class DiyThemeInfo extends ThemeInfo {
    public DiyThemeInfo(File dir) throws Exception {
        super(dir);
    }

    public DiyThemeInfo(File dir, CustomTheme2 theme) {
        this.dir = dir;
        this.name = theme.name;
        // The package name is diy. plus the folder name, so each folder gives a distinct name: a
        // folder called a1 gives diy.a1.
        this.pkgName = "diy." + dir.getName();
        colors.put("colorBackground", theme.backgroundColor);
        colors.put("colorKey", theme.keyColor);
        colors.put("colorText", theme.textColor);
    }

    /** Writes theme.json into the theme's folder. */
    public void save() throws Exception {
        JSONObject colorsJson = new JSONObject();
        for (Map.Entry<String, Integer> color : colors.entrySet()) {
            // Each colour is written as eight hex digits with alpha first, so opaque white, -1,
            // becomes #FFFFFFFF.
            colorsJson.put(color.getKey(), String.format("#%08X", color.getValue()));
        }
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "theme.json"))) {
            writer.write(new JSONObject().put("name", name).put("pkgName", pkgName).put("colors", colorsJson).toString());
        }
    }
}
