/*
 * Theme read from the app's assets, where open resolves each file name under assetPath.
 */
package assettheme;

import java.io.IOException;
import java.io.InputStream;

import theme.ThemeInfo;

/**
 * A theme shipped in the app's assets, under themes/FOLDER/.
 */
public final class AssetThemeInfo extends ThemeInfo {
    public final String assetPath;

    public AssetThemeInfo(String assetPath) throws Exception {
        this.assetPath = assetPath;
        // readInfo runs after assetPath is set, and any exception it throws escapes the
        // constructor.
        readInfo();
    }

    @Override
    protected InputStream open(String file) throws IOException {
        return context().getAssets().open(assetPath + "/" + file);
    }
}
