/*
 * Drives the app-open manager under Robolectric by moving activities through their lifecycle and
 * advancing the main looper's clock. It checks when an ad is loaded and when one is shown, which
 * AdManager.currentScreen records.
 */
package com.lorrator.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.lorrator.keyboard.kbutils.AppOpenManagerNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import adutils.AdManager;
import adutils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerNewTest {
    private ActivityController<HomeActivity> home;

    private static void idle(long millis) {
        // Runs every task due on the main looper within that much virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void clearScreen() {
        AdManager.currentScreen = null;
    }

    /** Back to the background, so the process lifecycle is stopped for the next test. */
    @After
    public void leave() {
        home.pause().stop().destroy();
        // The process lifecycle reports stopped only after a short delay, which this idle covers.
        idle(1_000);
    }

    @Test
    public void theAppBroughtToTheFrontLoadsAnAdThenShowsItAndItsDismissalLoadsTheNext() {
        // Robolectric creates no manifest providers: this one starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.lorrator.chinese.androidx-startup");
        ActivityController<NewSplashScreen> splash = Robolectric.buildActivity(NewSplashScreen.class).setup();
        // Lets 11.1 s pass for the splash before it is torn down and the process goes to the
        // background.
        idle(11_100);
        splash.pause().stop().destroy();
        idle(1_000);

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(100);
        // Coming to the front loaded an ad, but none was shown over HomeActivity on this first
        // start.
        assertTrue(MyApplication.appOpenManager.isAdAvailable());
        assertNull(AdManager.currentScreen);

        home.pause().stop();
        idle(1_000);
        // Returning from the background shows the loaded ad over HomeActivity.
        home.restart().resume();
        idle(100);
        assertEquals("HomeActivity", AdManager.currentScreen);

        // After 2.1 s of looper time and a cleared screen, a second return shows an ad again, so
        // one was loaded after the first was shown.
        idle(2_100);
        AdManager.currentScreen = null;
        home.pause().stop();
        idle(1_000);
        home.restart().resume();
        idle(100);
        assertEquals("HomeActivity", AdManager.currentScreen);
    }

    @Test
    public void anAdOverFourHoursOldIsNotShownButReplaced() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Marks the splash as gone, one of the flags the manager asks before it shows or loads.
        NewSplashScreen.setSplashShown(false);
        AppOpenManagerNew manager = MyApplication.appOpenManager;
        manager.onStart();
        idle(100);
        Field lastAdTime = AppOpenManagerNew.class.getDeclaredField("lastAdTime");
        lastAdTime.setAccessible(true);
        // Backdates the load by exactly four hours through reflection, which isAdAvailable already
        // rejects.
        lastAdTime.setLong(manager, lastAdTime.getLong(manager) - 4 * 3_600_000L);
        assertFalse(manager.isAdAvailable());

        manager.onStart();
        idle(100);
        // The stale ad is neither shown nor kept: a fresh one is loaded in its place.
        assertNull(AdManager.currentScreen);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void aPremiumUserGetsNoAppOpenAd() {
        // Saved before the activity starts, so the manager finds the user premium from its first
        // onStart.
        utils.PrefsUtil.saveBoolean(RuntimeEnvironment.getApplication(), PrefsUtil.KEY_PREMIUM, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        NewSplashScreen.setSplashShown(false);
        MyApplication.appOpenManager.onStart();
        idle(100);
        assertFalse(MyApplication.appOpenManager.isAdAvailable());
    }
}
