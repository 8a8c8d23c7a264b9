/*
 * Draws a centred row of dots, one per onboarding page, sized from the view's height; setSelected
 * records the page and redraws.
 */
package com.lorrator.keyboard.kbutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrator.chinese.R;

import adapters.BoardingPagerAdapter;

/** One dot per onboarding page; the selected page's dot is drawn in the accent colour. */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedPage;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelected(int page) {
        selectedPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = BoardingPagerAdapter.PAGE_IMAGES.length;
        float radius = getHeight() / 3f;
        float spacing = radius * 4f;
        // Centres the row: height 30 and width 300 give radius 10, spacing 40 and a first centre
        // at (300 - 120) / 2 = 90, so the dots sit at 90, 130, 170 and 210.
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        for (int page = 0; page < count; page++) {
            // A selected page outside the page range highlights no dot.
            paint.setColor(ContextCompat.getColor(getContext(), page == selectedPage ? R.color.accent : R.color.dot_inactive));
            canvas.drawCircle(x + page * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
