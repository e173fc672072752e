/*
 * Stores twenty views of a theme preview layout under a LinearLayout root held as previewRoot,
 * which getRoot returns. DiyThemeSaveBinding nests this binding instead of a plain view. The
 * object only keeps references; it neither inflates nor looks anything up.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ThemePreviewBinding implements ViewBinding {
    /**
     * The root field; getRoot returns it.
     */
    public final LinearLayout previewRoot;
    public final FrameLayout addition;
    public final View divider1;
    public final View divider2;
    /**
     * Only icon containers 4, 5, 6 and 8 exist as fields.
     */
    public final FrameLayout iconContainer4;
    public final FrameLayout iconContainer5;
    public final FrameLayout iconContainer6;
    public final FrameLayout iconContainer8;
    /**
     * Key tag containers run from 1 to 10.
     */
    public final FrameLayout keyTagContainer1;
    public final FrameLayout keyTagContainer10;
    public final FrameLayout keyTagContainer2;
    public final FrameLayout keyTagContainer3;
    public final FrameLayout keyTagContainer4;
    public final FrameLayout keyTagContainer5;
    public final FrameLayout keyTagContainer6;
    public final FrameLayout keyTagContainer7;
    public final FrameLayout keyTagContainer8;
    public final FrameLayout keyTagContainer9;
    /**
     * Two separate frames, popup and popupContent, each passed in on its own.
     */
    public final FrameLayout popup;
    public final FrameLayout popupContent;

    /**
     * Key tag containers come in the order 1, 10, 2 through 9, not numeric order; passing them
     * numerically compiles but binds every one from 10 on to the wrong field.
     */
    public ThemePreviewBinding(LinearLayout previewRoot, FrameLayout addition, View divider1, View divider2, FrameLayout iconContainer4, FrameLayout iconContainer5, FrameLayout iconContainer6, FrameLayout iconContainer8, FrameLayout keyTagContainer1, FrameLayout keyTagContainer10, FrameLayout keyTagContainer2, FrameLayout keyTagContainer3, FrameLayout keyTagContainer4, FrameLayout keyTagContainer5, FrameLayout keyTagContainer6, FrameLayout keyTagContainer7, FrameLayout keyTagContainer8, FrameLayout keyTagContainer9, FrameLayout popup, FrameLayout popupContent) {
        this.previewRoot = previewRoot;
        this.addition = addition;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.iconContainer4 = iconContainer4;
        this.iconContainer5 = iconContainer5;
        this.iconContainer6 = iconContainer6;
        this.iconContainer8 = iconContainer8;
        this.keyTagContainer1 = keyTagContainer1;
        this.keyTagContainer10 = keyTagContainer10;
        this.keyTagContainer2 = keyTagContainer2;
        this.keyTagContainer3 = keyTagContainer3;
        this.keyTagContainer4 = keyTagContainer4;
        this.keyTagContainer5 = keyTagContainer5;
        this.keyTagContainer6 = keyTagContainer6;
        this.keyTagContainer7 = keyTagContainer7;
        this.keyTagContainer8 = keyTagContainer8;
        this.keyTagContainer9 = keyTagContainer9;
        this.popup = popup;
        this.popupContent = popupContent;
    }

    @Override
    public LinearLayout getRoot() {
        return previewRoot;
    }
}
