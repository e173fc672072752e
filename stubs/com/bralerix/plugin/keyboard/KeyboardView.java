/*
 * Stand-in for the keyboard engine's keyboard view (the engine is not rebuilt here): a plain view.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KeyboardView extends View {
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
