/*
 * Robolectric tests of BoardingScreenActivity's page texts, its ad views and the ways it ends.
 * Each test builds the activity fresh and idles the main looper's clock so posted work has run
 * before asserting. Every way out must finish the screen, start HomeActivity and leave the showAd
 * preference true.
 */
package com.lorrator.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorrator.chinese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import base.AdHelper;
import databinding.ActivityBoardingScreenBinding;

@RunWith(RobolectricTestRunner.class)
public class BoardingScreenActivityTest {
    /**
     * Runs every main-looper task due within the next second of looper time; StandIn answers ad
     * loads by posting there, so views waiting on them change only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Takes string resource ids and compares through getString, so no text is hard-coded here.
     */
    private static void assertPage(BoardingScreenActivity screen, int title, int details, int button) {
        ActivityBoardingScreenBinding binding = screen.getBinding();
        assertEquals(screen.getString(title), binding.titleText.getText().toString());
        assertEquals(screen.getString(details), binding.detailsText.getText().toString());
        assertEquals(screen.getString(button), binding.nextButton.getText().toString());
    }

    /**
     * Idles first so navigation the screen posted has run; getNextStartedActivity removes the
     * intent it returns, so each call sees the next one.
     */
    private static void assertEndsInHome(BoardingScreenActivity screen) {
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AdHelper.getBooleanPref(screen, "showAd"));
    }

    @Test
    public void nextWalksTheFourPagesAndProceedOpensHome() {
        BoardingScreenActivity screen = Robolectric.buildActivity(BoardingScreenActivity.class).setup().get();
        idle();
        ActivityBoardingScreenBinding binding = screen.getBinding();
        // With default preferences, myTemplates shows and adProgress is hidden once the ad load
        // answered during the idle.
        assertEquals(View.VISIBLE, binding.myTemplates.getVisibility());
        assertEquals(View.GONE, binding.adProgress.getVisibility());
        assertPage(screen, R.string.boarding_line_one, R.string.boarding_line_one_details, R.string.next);

        // Title, details and button text of pages two to four; only the last page's button reads
        // proceed.
        int[][] pages = {
                {R.string.boarding_line_two, R.string.boarding_line_two_details, R.string.next},
                {R.string.boarding_line_three, R.string.boarding_line_three_details, R.string.next},
                {R.string.boarding_line_four, R.string.boarding_line_four_details, R.string.proceed}};
        for (int[] page : pages) {
            binding.nextButton.performClick();
            idle();
            // Robolectric draws no frames: this is the one that ends the page's smooth scroll.
            binding.viewPager.computeScroll();
            assertPage(screen, page[0], page[1], page[2]);
        }
        // The fourth page's proceed click must leave onboarding.
        binding.nextButton.performClick();
        assertEndsInHome(screen);
    }

    @Test
    public void backEndsOnboarding() {
        BoardingScreenActivity screen = Robolectric.buildActivity(BoardingScreenActivity.class).setup().get();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEndsInHome(screen);
    }

    @Test
    public void withAdsOffTheAdViewsHide() {
        // Saved before the activity is built and checked right after setup with no idle, so the ad
        // views must hide at creation, not after a load answers.
        utils.PrefsUtil.saveBoolean(RuntimeEnvironment.getApplication(), adutils.PrefsUtil.KEY_PREMIUM, true);
        BoardingScreenActivity screen = Robolectric.buildActivity(BoardingScreenActivity.class).setup().get();
        assertEquals(View.GONE, screen.getBinding().myTemplates.getVisibility());
        assertEquals(View.GONE, screen.getBinding().adProgress.getVisibility());
    }
}
