/*
 * When invoked, resolves the selected and normal tab text colors through the application context.
 * It returns them as a Pair of color ints, with the selected color first.
 */
package app.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import base.AppContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabTextDefaults extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        Context context = AppContext.getInstance().getContext();
        return new Pair<>(ContextCompat.getColor(context, com.ikeyboard.theme.black.gold.luxury.R.color.tab_text_selected_color),
                ContextCompat.getColor(context, com.ikeyboard.theme.black.gold.luxury.R.color.tab_text_normal_color));
    }

    public static final TabTextDefaults INSTANCE = new TabTextDefaults();

    public TabTextDefaults() {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
