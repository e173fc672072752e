/*
 * Holds shared tab text defaults and inflates the tab layout whose root is a single text view. The
 * color pair sits in a Lazy built from TabTextDefaults, and getTextColorPair returns its value.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.black.gold.luxury.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import utils.Extensions;

public final class TabTextFactory {
    public static final Pair<Float, Float> defaultTextSizePair;
    public static final Lazy textColorPairLazy;

    public static final Pair<Integer, Integer> getTextColorPair() {
        return (Pair) TabTextFactory.textColorPairLazy.getValue();
    }

    public static View createTabView(Context context, CharSequence tabTitle) {
        // Inflating with a null parent leaves the root's XML layout params unapplied; whoever
        // receives the view must attach it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_tab_text_view, null, false);
        Objects.requireNonNull(rootView, "rootView");
        // The layout's root must itself be a text view, or this cast throws.
        TextView tv = (AppCompatTextView) rootView;
        tv.setText(tabTitle);
        return tv;
    }

    static {
        // Both values are 14, so selected and unselected tabs share one text size.
        defaultTextSizePair = new Pair<>(14f, 14f);
        textColorPairLazy = Extensions.lazy(TabTextDefaults.INSTANCE);
    }
}
