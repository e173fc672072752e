/*
 * Theme description for this app's own package. The constructor fills in the package name and the
 * app label. Drawables are looked up in this app's own resources.
 */
package plugintheme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.black.gold.luxury.R;

import theme.ThemeInfo;

/**
 * The theme this app carries: its package, its name, its icon and its keyboard_preview drawable.
 */
public final class PluginThemeInfo extends ThemeInfo {
    public final String packageName;

    public PluginThemeInfo(Context context) {
        this.packageName = context.getPackageName();
        // pkgName is the inherited field, and both fields hold the same package name.
        this.pkgName = packageName;
        this.name = context.getString(R.string.app_name);
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        Context context = context();
        // Resolves a drawable by name at run time; getIdentifier returns 0 for an unknown name,
        // which yields null.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    @Override
    public Drawable getIconDrawable() {
        return ContextCompat.getDrawable(context(), R.drawable.ic_icon);
    }
}
