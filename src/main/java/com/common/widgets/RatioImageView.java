/*
 * Measures the image at exactly its given width times ratio, overriding whatever height the parent
 * offered.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image whose height follows its width: height = width x ratio. */
public class RatioImageView extends AppCompatImageView {
    public float ratio = 0.6F;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For 720 px and ratio 0.6 the height spec becomes EXACTLY 432; the drawable's own aspect
        // does not enter it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }
}
