/*
 * Adds no behaviour over AppCompatTextView. Only the inflation constructor exists, so the view is
 * made from XML.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button; its ripple comes from its background. */
public class RippleTextView extends AppCompatTextView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
