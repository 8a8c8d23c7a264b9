/*
 * Shrinks empty stars to 0.8 of their size and keeps filled ones at full size, on top of the base
 * class's images.
 */
package com.lorrator.keyboard.kbutils.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The rating bar whose empty stars are drawn smaller than the filled ones. */
public class ScaleRatingBar extends BaseRatingBar {
    private static final float EMPTY_SCALE = 0.8f;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void fillStar(ImageView star, boolean filled) {
        super.fillStar(star, filled);
        float scale = filled ? 1f : EMPTY_SCALE;
        // Scaling changes only the drawing, about the view's centre, so each star still takes its
        // full 40 dp slot.
        star.setScaleX(scale);
        star.setScaleY(scale);
    }
}
