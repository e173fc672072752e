/*
 * Describes a theme that lives in a separately installed package, reading its drawables and icon
 * through the PackageManager from that package's resources. Every lookup returns null when the
 * package is not installed, and getPreviewDrawable simply reuses the by-name drawable lookup.
 */
package apktheme;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import theme.ThemeInfo;

/**
 * A theme installed as an app of its own: its drawables come from that app's resources.
 */
public final class ApkThemeInfo extends ThemeInfo {
    public final String packageName;

    public ApkThemeInfo(String packageName, String name) {
        this.packageName = packageName;
        // pkgName is the inherited field; both fields hold the same package name.
        this.pkgName = packageName;
        this.name = name;
    }

    public Drawable getResourceDrawable(String name) {
        try {
            Resources resources = context().getPackageManager().getResourcesForApplication(packageName);
            // getIdentifier returns 0 when no drawable of that name exists, and that becomes null
            // rather than an exception.
            int id = resources.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : resources.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        return getResourceDrawable(name);
    }

    @Override
    public Drawable getIconDrawable() {
        try {
            return context().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
