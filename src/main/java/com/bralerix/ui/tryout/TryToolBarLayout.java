/*
 * A horizontal toolbar that inflates its own back button, logo and title, then fills the logo and
 * title from a keyboard theme. showThemePackage resolves a package name by checking the app's own
 * package first, then the plugin, APK, installed and asset themes, stopping at the first match. An
 * empty name hands off to updateFromCurrentTheme, which reads the currently selected theme. When
 * no drawable is found, the logo is hidden instead of being set. getThemeName reads back the title
 * text, so it reflects whichever of these calls ran last.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import apktheme.ApkThemeInfo;

import listeners.NavigateClickListener;
import utils.Extensions;
import com.kika.modulesystem.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import plugintheme.PluginThemeInfo;

import theme.ThemeInfo;
import theme.ThemeManager;

public final class TryToolBarLayout extends LinearLayout {
    /**
     * 0 is LinearLayout.HORIZONTAL, so the back button, logo and title sit in one row.
     */
    public static final int DEFAULT_ORIENTATION = 0;

    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(DEFAULT_ORIENTATION);

        final LayoutInflater from = LayoutInflater.from(context);
        final TryToolBarLayout tryToolBarLayout = this;
        // attachToRoot is true, so the inflated children become children of this layout; the
        // findViewById lookups below depend on running after this.
        from.inflate(com.ikeyboard.theme.black.gold.luxury.R.layout.tryout_toolbar_layout, tryToolBarLayout, true);

        final View findViewById = this.findViewById(com.ikeyboard.theme.black.gold.luxury.R.id.ivBack);

        this.backButton = (AppCompatImageView) findViewById;
        final View findViewById2 = this.findViewById(com.ikeyboard.theme.black.gold.luxury.R.id.ivThemeLogo);

        this.logoView = (AppCompatImageView) findViewById2;
        final View findViewById3 = this.findViewById(com.ikeyboard.theme.black.gold.luxury.R.id.tvTitle);

        this.titleView = (AppCompatTextView) findViewById3;

        this.backButton.setOnClickListener(new NavigateClickListener(this, 3));

        this.getResources().getDimensionPixelSize(com.ikeyboard.theme.black.gold.luxury.R.dimen.tryout_toolbar_logo_size);
    }

    /**
     * This class only stores and returns the listener; nothing shown here invokes it.
     */
    public final Function0<Unit> getNavigationListener() {
        return this.navigationListener;
    }

    /**
     * Returns whatever text the title view currently holds: the text set by the last setTitle
     * call, or the layout's initial text if none has run yet.
     */
    public final String getThemeName() {
        return this.titleView.getText().toString();
    }

    /**
     * Only a non-null drawable replaces the logo image; a null drawable hides the view
     * instead.
     */
    private final void setIconDrawable(final Drawable drawable) {
        if (drawable != null) {
            this.logoView.setImageDrawable(drawable);
        } else {
            Extensions.hide(this.logoView);
        }
    }

    /**
     * A null title becomes an empty string, so a theme without a name clears the title instead of
     * leaving the previous theme's text.
     */
    private final void setTitle(final CharSequence charSequence) {
        final AppCompatTextView titleView = this.titleView;
        titleView.setText(charSequence == null ? "" : charSequence);
    }

    public Function0<Unit> navigationListener;
    public AppCompatImageView backButton;
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;

    public final void setNavigationListener(Function0<Unit> navigationListener) {
        this.navigationListener = navigationListener;
    }

    public final void updateFromCurrentTheme() {
        final ThemeInfo currentTheme = ThemeManager.Holder.INSTANCE.getCurrentTheme(this.getContext());
        if (currentTheme == null) {
            return;
        }
        // The theme's own name is the default title; only the app's bundled plugin theme overrides
        // it below.
        final String pkgName = currentTheme.pkgName;
        CharSequence charSequence = currentTheme.name;
        Drawable drawable = null;
        // The theme bundled with this app shows the app's own name and icon
        if (currentTheme instanceof PluginThemeInfo && this.getContext().getPackageName().equals(pkgName)) {
            charSequence = this.getContext().getString(R.string.app_name);
            drawable = ContextCompat.getDrawable(this.getContext(),
                    com.ikeyboard.theme.black.gold.luxury.R.drawable.ic_icon);
        }
        this.setTitle(charSequence);
        // Drawables are tried in this order: the app icon for the bundled theme, then the theme's
        // "keyboard_preview" drawable, then its icon. For example, a plugin theme from another
        // package that has no preview drawable ends up showing its icon.
        if (drawable == null) {
            drawable = currentTheme.getPreviewDrawable("keyboard_preview");
        }
        if (drawable == null) {
            drawable = currentTheme.getIconDrawable();
        }
        final AppCompatImageView logoView = this.logoView;
        if (drawable != null) {
            logoView.setImageDrawable(drawable);
        } else {
            Extensions.hide(logoView);
        }
    }

    public final void showThemePackage(String themePackageName) {
        // Calling length() means the argument must not be null; an empty string means "no specific
        // package" and defers to the current theme.
        final boolean empty = themePackageName.length() == 0;
        if (empty) {
            this.updateFromCurrentTheme();
            return;
        }
        // The app's own package uses the static app name and icon resource, without asking
        // ThemeManager at all.
        final boolean equals = this.getContext().getPackageName().equals(themePackageName);
        if (equals) {
            this.setTitle(this.getContext().getString(R.string.app_name));
            this.logoView.setImageResource(com.ikeyboard.theme.black.gold.luxury.R.drawable.ic_icon);
            return;
        }
        // Lookups run in a fixed order and the first non-null result wins. Plugin and APK themes
        // supply a "keyboard_preview" drawable, while installed and asset themes supply their
        // icon.
        final ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        final PluginThemeInfo pluginTheme = themeManager.getPluginTheme(themePackageName);
        if (pluginTheme != null) {
            this.setTitle(pluginTheme.name);
            this.setIconDrawable(pluginTheme.getPreviewDrawable("keyboard_preview"));
            return;
        }
        final ApkThemeInfo apkTheme = themeManager.getApkTheme(themePackageName);
        if (apkTheme != null) {
            this.setTitle(apkTheme.name);
            this.setIconDrawable(apkTheme.getResourceDrawable("keyboard_preview"));
            return;
        }
        final ThemeInfo installedTheme = themeManager.getInstalledTheme(themePackageName);
        if (installedTheme != null) {
            this.setTitle(installedTheme.name);
            this.setIconDrawable(installedTheme.getIconDrawable());
            return;
        }
        // If no source knows the package, the toolbar is left exactly as it was.
        final ThemeInfo assetTheme = themeManager.getAssetTheme(themePackageName);
        if (assetTheme != null) {
            this.setTitle(assetTheme.name);
            this.setIconDrawable(assetTheme.getIconDrawable());
        }
    }
}
