/*
 * Resolves a package name to a theme by trying sources in a fixed order: this app's own plugin
 * theme, an installed theme app, a saved DIY theme, a downloaded theme folder, and last a theme
 * shipped in assets. Only the chosen package name is stored, in the private "theme_manager"
 * preferences; currentTheme holds the resolved theme in memory, and getCurrentTheme resolves it
 * again on every call. Saving a DIY theme takes two calls in order: createAssetInfo makes the
 * pending theme, then save writes it.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bralerix.model.CustomTheme2;
import com.bralerix.plugin.manager.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import apktheme.ApkThemeInfo;
import assettheme.AssetThemeInfo;
import diytheme.DiyThemeInfo;
import plugintheme.PluginThemeInfo;

/**
 * Finds themes by package name (this app's own, installed theme apps, DIY, downloaded, asset themes)
 * and keeps the current one across restarts.
 */
public final class ThemeManager {
    public static final class Holder {
        /**
         * Created on first use of INSTANCE. The constructor resolves the current theme, so App's
         * context must be ready by then.
         */
        public static final ThemeManager INSTANCE = new ThemeManager();
    }

    /**
     * Never null after construction, because getCurrentTheme falls back to this app's plugin
     * theme.
     */
    public ThemeInfo currentTheme;
    public ThemeListener listener;
    /**
     * An inner-class instance, so at call time it reads the manager's current listener and
     * currentTheme.
     */
    public final ChangeNotifier changeNotifier = new ChangeNotifier();
    private DiyThemeInfo pendingDiyTheme;

    /** Tells the listener that the themes changed. */
    public final class ChangeNotifier {
        public void notifyChanged() {
            if (listener != null) {
                listener.onThemeChanged(currentTheme);
            }
        }
    }

    private ThemeManager() {
        // Fills currentTheme so that getThemeColor works straight away.
        getCurrentTheme(App.getContext());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_manager", Context.MODE_PRIVATE);
    }

    public ThemeInfo getCurrentTheme(Context context) {
        // With nothing stored, the default is this app's own package, which getPluginTheme
        // resolves to the app's own theme.
        ThemeInfo theme = findTheme(prefs(context).getString("current_theme", context.getPackageName()));
        currentTheme = theme != null ? theme : new PluginThemeInfo(context);
        return currentTheme;
    }

    public int getThemeColor(String name, int defaultColor) {
        // Reads the in-memory theme without reading preferences again, so it reflects the last
        // applyTheme or getCurrentTheme call.
        Integer color = currentTheme.colors.get(name);
        return color != null ? color : defaultColor;
    }

    public void applyTheme(ThemeInfo theme) {
        currentTheme = theme;
        // Only pkgName is stored. The next getCurrentTheme resolves it again through findTheme, so
        // a theme whose source is gone falls back to the plugin theme.
        prefs(App.getContext()).edit().putString("current_theme", theme.pkgName).apply();
    }

    /** The DIY theme of a custom theme, kept in files/diy/ID; save() writes it. */
    public DiyThemeInfo createAssetInfo(CustomTheme2 theme) {
        // Without an id, the current time in milliseconds names the folder, for example diy/12345.
        String id = theme.id != null ? theme.id : String.valueOf(System.currentTimeMillis());
        // Only the latest pending theme is kept; an earlier one that was not saved is replaced.
        pendingDiyTheme = new DiyThemeInfo(new File(App.getContext().getFilesDir(), "diy/" + id), theme);
        return pendingDiyTheme;
    }

    public void save() {
        try {
            if (pendingDiyTheme != null) {
                // Errors while saving are printed and not passed on. With no pending theme the
                // call does nothing.
                pendingDiyTheme.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Applies a saved DIY theme as the current one. */
    public void capture(DiyThemeInfo theme) {
        // The DIY theme's pkgName is what gets stored as the current theme.
        applyTheme(theme);
    }

    /** Whether the theme of this package is the current one. */
    public boolean hasTheme(String pkgName) {
        // getCurrentTheme reads preferences again and also replaces currentTheme along the way.
        return Objects.equals(getCurrentTheme(App.getContext()).pkgName, pkgName);
    }

    public ThemeInfo findTheme(String pkgName) {
        ThemeInfo theme = getPluginTheme(pkgName);
        if (theme == null) {
            theme = getApkTheme(pkgName);
        }
        // The first DIY theme whose pkgName matches is kept and later matches are ignored, but
        // every DIY folder is still loaded.
        for (DiyThemeInfo diyTheme : getDiyThemes()) {
            if (theme == null && Objects.equals(diyTheme.pkgName, pkgName)) {
                theme = diyTheme;
            }
        }
        // getAssetTheme itself tries the downloaded folder before the assets.
        return theme != null ? theme : getAssetTheme(pkgName);
    }

    public PluginThemeInfo getPluginTheme(String pkgName) {
        Context context = App.getContext();
        return context.getPackageName().equals(pkgName) ? new PluginThemeInfo(context) : null;
    }

    /** An installed app other than this one that carries a keyboard_preview drawable. */
    public ApkThemeInfo getApkTheme(String pkgName) {
        Context context = App.getContext();
        // An empty name or this app's own package is never an installed theme app; getPluginTheme
        // handles the app's own package.
        if (pkgName.isEmpty() || context.getPackageName().equals(pkgName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a package that isn't installed,
            // which gives null.
            String label = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)).toString();
            ApkThemeInfo theme = new ApkThemeInfo(pkgName, label);
            // An installed app counts as a theme only if it has a keyboard_preview drawable.
            return theme.getResourceDrawable("keyboard_preview") != null ? theme : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A downloaded theme, kept in files/themes/PACKAGE. */
    public ThemeInfo getInstalledTheme(String pkgName) {
        File dir = new File(App.getContext().getFilesDir(), "themes/" + pkgName);
        try {
            // An empty name would point at the themes folder itself, so it gives null. A folder
            // without a readable theme.json makes the constructor throw, which also gives null.
            return pkgName.isEmpty() ? null : new ThemeInfo(dir);
        } catch (Exception e) {
            return null;
        }
    }

    /** A downloaded theme (getInstalledTheme), else one shipped in the assets' themes folder. */
    public ThemeInfo getAssetTheme(String pkgName) {
        ThemeInfo installedTheme = getInstalledTheme(pkgName);
        if (installedTheme != null) {
            return installedTheme;
        }
        try {
            // A null or failing list, or an asset theme that fails to load, ends the whole search
            // with null.
            for (String folder : App.getContext().getAssets().list("themes")) {
                // a folder's name is the first part of what the list gives
                AssetThemeInfo theme = new AssetThemeInfo("themes/" + folder.split("/")[0]);
                if (theme.pkgName.equals(pkgName)) {
                    return theme;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The saved DIY themes, kept in files/diy, one folder each. */
    public ArrayList<DiyThemeInfo> getDiyThemes() {
        ArrayList<DiyThemeInfo> themes = new ArrayList<>();
        File[] dirs = new File(App.getContext().getFilesDir(), "diy").listFiles();
        // listFiles gives null while files/diy does not exist yet, which counts as no themes.
        for (File dir : dirs == null ? new File[0] : dirs) {
            try {
                // A folder that fails to load as a DIY theme is skipped.
                themes.add(new DiyThemeInfo(dir));
            } catch (Exception ignored) {
            }
        }
        return themes;
    }
}
