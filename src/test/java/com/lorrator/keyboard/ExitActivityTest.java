/*
 * Robolectric tests of ExitActivity as reached from HomeActivity's back press. Star taps on the
 * rating bar are sent as raw touch events, and each test reads the intent a tap or click started
 * together with the picture and texts the screen changed. A low rating must lead to a mailto
 * feedback intent, a high one to the store page.
 */
package com.lorrator.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrator.chinese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * Opens ExitActivity with the very intent HomeActivity started, after checking that intent
     * targets ExitActivity.
     */
    private static ExitActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getOnBackPressedDispatcher().onBackPressed();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
    }

    /** A tap on the middle of the given star (1 to 5). */
    private static void tapStar(ExitActivity exit, int star) {
        ViewGroup bar = exit.findViewById(R.id.scaleRatingBar);
        // Children are zero-based, so star 2 is child 1; this relies on the bar's children being
        // its stars in order.
        View target = bar.getChildAt(star - 1);
        // Left and right are relative to the bar, so the midpoint is in the bar's coordinates: a
        // star spanning 100 to 160 is hit at 130.
        float x = (target.getLeft() + target.getRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same spot and time make one tap; no time passes between them
        // here.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, target.getHeight() / 2f, 0));
        }
    }

    @Test
    public void aLowRatingAsksForFeedbackAndAHighOneOpensTheStore() {
        ExitActivity exit = openFromHome();
        ImageView picture = exit.findViewById(R.id.imgRatingStar);
        TextView title = exit.findViewById(R.id.ratingTitle);
        TextView action = exit.findViewById(R.id.ratingTitleAction);

        tapStar(exit, 2);
        Intent feedback = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        // getCreatedFromResId tells which drawable resource the picture was loaded from.
        assertEquals(R.drawable.ic_rating_starone, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(exit.getString(R.string.rating_one_two_three_star), title.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());

        // The same screen is tapped again; the five-star tap's intent is the next one queued after
        // the feedback intent was taken.
        tapStar(exit, 5);
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lorrator.chinese", store.getDataString());
        assertEquals(R.drawable.ic_rating_fivestar, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(exit.getString(R.string.rating_star_four_five), title.getText().toString());
        assertEquals(exit.getString(R.string.rating_star_four_five_action), action.getText().toString());
    }

    @Test
    public void tapToExitFinishesAndTheCloseIconOpensHome() {
        ExitActivity exit = openFromHome();
        exit.findViewById(R.id.imgRatingClose).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        exit.findViewById(R.id.tvTaptoExit).performClick();
        assertTrue(exit.isFinishing());
    }
}
