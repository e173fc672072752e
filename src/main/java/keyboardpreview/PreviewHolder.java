/*
 * Paints a custom theme's colours onto an inflated theme_preview layout and wires its switch
 * button. The constructor works in a fixed order: report start, find the panels and key groups by
 * id, paint if the theme source yields a theme, set the listener, then report ready, so
 * onPreviewReady comes after every view change. Every id used must exist under root, or
 * findViewById returns null and the painting throws.
 */
package keyboardpreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.model.CustomTheme2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.black.gold.luxury.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Lays a custom theme out in the theme_preview views: the background, the keys and their labels
 * take the theme's colours. The switch button shows or hides the keyboard's popup page.
 */
public final class PreviewHolder {
    public interface Callback {
        void onPreviewStarted();

        void onPreviewReady();

        void onPreviewPage(int page);

        void onPreviewTab(int tab);

        void onPreviewOpacity(float curOpacityColor, boolean canChangeOpacityColor);
    }

    /** A panel of the preview that can be hidden or collapsed. */
    public static final class Panel {
        public final View view;

        Panel(View view) {
            this.view = view;
        }

        /**
         * INVISIBLE keeps the panel's space in the layout, while collapse uses GONE, which gives
         * up the space so neighbouring views move in.
         */
        public void hide() {
            view.setVisibility(View.INVISIBLE);
        }

        public void collapse() {
            view.setVisibility(View.GONE);
        }
    }

    public final Panel functionHint;
    public final Panel blurAnimator;
    public final Panel opacityAnimator;
    public final Panel effectAnimator;
    public final Panel textAnimator;
    /**
     * The eight keys with container ids 2 to 9; ids 1 and 10 go into leftKeys and rightKeys.
     */
    public final List<View> keys = new ArrayList<>();
    public final List<View> functionKeys;
    public final List<View> leftKeys;
    public final List<View> rightKeys;
    public final List<View> bottomKeys;
    public final View space;

    public PreviewHolder(ViewGroup root, FloatingActionButton switchButton, Callback callback, Function0<?> themeSource) {
        callback.onPreviewStarted();
        functionHint = new Panel(root.findViewById(R.id.layout_function));
        blurAnimator = new Panel(root.findViewById(R.id.layout_blur));
        opacityAnimator = new Panel(root.findViewById(R.id.layout_opacity));
        effectAnimator = new Panel(root.findViewById(R.id.layout_button_effect));
        textAnimator = new Panel(root.findViewById(R.id.layout_text_color));
        int[] keyIds = {R.id.key_tag_container2, R.id.key_tag_container3, R.id.key_tag_container4, R.id.key_tag_container5,
                R.id.key_tag_container6, R.id.key_tag_container7, R.id.key_tag_container8, R.id.key_tag_container9};
        for (int id : keyIds) {
            keys.add(root.findViewById(id));
        }
        functionKeys = Arrays.asList(root.findViewById(R.id.function3), root.findViewById(R.id.function4),
                root.findViewById(R.id.function5), root.findViewById(R.id.function6));
        leftKeys = Arrays.asList(root.findViewById(R.id.key_tag_container1));
        rightKeys = Arrays.asList(root.findViewById(R.id.key_tag_container10));
        bottomKeys = Arrays.asList(root.findViewById(R.id.icon_container4), root.findViewById(R.id.icon_container6),
                root.findViewById(R.id.icon_container8));
        space = root.findViewById(R.id.icon_container5);
        // themeSource is asked only once, during construction, so a later theme change does not
        // repaint; its result must be a CustomTheme2 or null.
        CustomTheme2 theme = (CustomTheme2) themeSource.invoke();
        if (theme != null) {
            root.findViewById(R.id.view_theme_preview).setBackgroundColor(theme.backgroundColor);
            // Function keys and the bottom icons other than space keep their own backgrounds; only
            // key containers 1 to 10 and the space view take keyColor.
            List<View> allKeys = new ArrayList<>(keys);
            allKeys.addAll(leftKeys);
            allKeys.addAll(rightKeys);
            allKeys.add(space);
            for (View key : allKeys) {
                key.setBackgroundColor(theme.keyColor);
            }
            // The text colour reaches every TextView under root, not just the keys, so text in the
            // panels changes too.
            paintText(root, theme.textColor);
        }
        View popup = root.findViewById(R.id.popup);
        switchButton.setOnClickListener(v -> {
            // Visibility is read on each click, so the button toggles: a hidden or gone popup
            // becomes visible and reports page 1, and a visible one becomes gone and reports page
            // 0.
            boolean show = popup.getVisibility() != View.VISIBLE;
            popup.setVisibility(show ? View.VISIBLE : View.GONE);
            callback.onPreviewPage(show ? 1 : 0);
        });
        callback.onPreviewReady();
    }

    /**
     * Walks the tree depth first and recurses only into ViewGroups; any other view that is not a
     * TextView is left unchanged.
     */
    private static void paintText(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paintText(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }
}
