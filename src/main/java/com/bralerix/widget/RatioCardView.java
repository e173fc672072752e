/*
 * Forces the card's height to its measured width times ratio by swapping in an EXACTLY height spec
 * before CardView measures.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card whose height follows its width: height = width x ratio. */
public class RatioCardView extends CardView {
    public float ratio = 0.6F;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // At 500 px and ratio 0.6 the height is 300; the cast truncates, so 333 px gives 199.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }
}
