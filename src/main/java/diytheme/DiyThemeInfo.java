package diytheme;

import java.io.File;

import theme.ThemeInfo;

/**
 * A theme the user made and saved, kept in a folder of its own.
 */
public final class DiyThemeInfo extends ThemeInfo {
    public DiyThemeInfo(File dir) throws Exception {
        super(dir);
    }
}
