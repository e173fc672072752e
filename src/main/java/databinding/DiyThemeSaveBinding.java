/*
 * Stores the save screen's views as handed in by whoever inflates the layout, including a nested
 * ThemePreviewBinding and a RoundFrameLayout that clips its children to rounded corners. The root
 * is private and reached through getRoot; every other reference is a public final field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bralerix.widget.RoundFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class DiyThemeSaveBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final View bgAdView;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final AppCompatImageView ivDiyThemeSaveClose;
    public final ProgressBar loadingIV;
    /**
     * A nested binding rather than a view; its own getRoot returns the preview's root
     * LinearLayout.
     */
    public final ThemePreviewBinding themePreview;
    public final RoundFrameLayout themePreviewLayout;
    public final AppCompatTextView tvAdUnlock;
    public final AppCompatTextView tvDiyThemeSaveApply;
    public final View viewActionDivider;

    /**
     * All eleven references are stored as given without null checks; several share a type, so a
     * wrong argument order compiles and misbinds silently.
     */
    public DiyThemeSaveBinding(ConstraintLayout rootView, FrameLayout adContainer, View bgAdView, FloatingActionButton fabKeyboardPreviewSwitch, AppCompatImageView ivDiyThemeSaveClose, ProgressBar loadingIV, ThemePreviewBinding themePreview, RoundFrameLayout themePreviewLayout, AppCompatTextView tvAdUnlock, AppCompatTextView tvDiyThemeSaveApply, View viewActionDivider) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bgAdView = bgAdView;
        this.fabKeyboardPreviewSwitch = fabKeyboardPreviewSwitch;
        this.ivDiyThemeSaveClose = ivDiyThemeSaveClose;
        this.loadingIV = loadingIV;
        this.themePreview = themePreview;
        this.themePreviewLayout = themePreviewLayout;
        this.tvAdUnlock = tvAdUnlock;
        this.tvDiyThemeSaveApply = tvDiyThemeSaveApply;
        this.viewActionDivider = viewActionDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
