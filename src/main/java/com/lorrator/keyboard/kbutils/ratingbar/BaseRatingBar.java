/*
 * Builds five star ImageViews in a horizontal row and keeps a float rating. setRating and a touch
 * both go through changeRating, which redraws the stars and notifies the listener, with fromUser
 * telling which path the change came from.
 */
package com.lorrator.keyboard.kbutils.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrator.chinese.R;

/** Five stars in a row. A touch rates up to the touched star; each change tells the listener. */
public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int STAR_COUNT = 5;

    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each star is 40 dp square: on a density of 2.0 that is 80 pixels.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            fillStar(star, false);
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Shows the rating; the same rating again changes nothing and calls no listener. */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float newRating, boolean fromUser) {
        // Exact float comparison: a repeated value, including 0 before any rating, skips both the
        // redraw and the listener.
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        for (int i = 0; i < getChildCount(); i++) {
            // Stars with an index below the rating fill: 3 fills indices 0 to 2, and 2.5 also
            // fills 0 to 2.
            fillStar((ImageView) getChildAt(i), i < newRating);
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, newRating, fromUser);
        }
    }

    protected void fillStar(ImageView star, boolean filled) {
        star.setImageResource(filled ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only when the finger lifts. The first star whose right edge lies past the touch x
        // gives the rating, so a touch on the second star gives 2, one past the last star gives 5,
        // and a touch never gives 0.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int touched = getChildCount();
            for (int i = 0; i < getChildCount(); i++) {
                View star = getChildAt(i);
                if (event.getX() < star.getRight()) {
                    touched = i + 1;
                    break;
                }
            }
            changeRating(touched, true);
            performClick();
        }
        // Returns true for every event, including ACTION_DOWN, so the view keeps receiving the
        // gesture through ACTION_UP.
        return true;
    }
}
