/*
 * Robolectric tests of when and where NewSplashScreen leads: online, offline, after back, and with
 * an app open ad loaded, failing to load or failing to show. StandIn answers on the main looper
 * according to connectivity, so each test sets the network or the failShows flag, builds the
 * splash and idles the looper's clock. Started intents are read from the application's shadow, so
 * one started by any activity is seen.
 */
package com.lorrator.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Removes and returns the next started intent's class name, or null when none was started.
     */
    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Nothing opens before the given time from now, and the screen opens within 100 ms after it. */
    private void assertOpensAt(long millis, Class<?> screen) {
        idle(millis - 100);
        assertNull(nextScreen());
        idle(200);
        assertEquals(screen.getName(), nextScreen());
    }

    @Test
    public void firstLaunchGoesToOnboardingAndTheNextToHome() {
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        assertOpensAt(11_000, BoardingScreenActivity.class);

        // A second splash on the same application; its countdown starts at the current looper
        // time, so 11.1 s more passes it, and HomeActivity is expected this time.
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        idle(11_100);
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void aSplashLeftWithBackBeforeItsCountdownEndsOpensNothing() {
        ActivityController<NewSplashScreen> splash = Robolectric.buildActivity(NewSplashScreen.class).setup();
        idle(2_000);
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        // Back at 2 s, then destroyed; 12 s more passes the countdown and nothing may start.
        splash.pause().stop().destroy();
        idle(12_000);
        assertNull(nextScreen());
    }

    @Test
    public void offlineTheConsentFailsAndAThreeSecondCountdownStillEndsTheSplash() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes StandIn.isOnline false, so both the consent update and ad
        // loads fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        // 4_000 is the three-second offline countdown plus the 1 s wait when no ad can show.
        assertOpensAt(4_000, BoardingScreenActivity.class);
    }

    @Test
    public void aLoadedAppOpenAdShowsAtTheEndAndItsCloseNavigatesAtOnce() {
        // Loads the application's shared app open ad before the splash; Robolectric's default
        // network is connected, so the 100 ms idle delivers it.
        MyApplication.appOpenManager.loadAd();
        idle(100);
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        // The countdown ends at 10 s and the ad stays on screen for two seconds: no 1 s fallback.
        assertOpensAt(12_000, BoardingScreenActivity.class);
    }

    @Test
    public void anAdLoadFailingOverTheSplashMovesOnAfterThreeSecondsAndOneLoadingShowsAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to put the device back online for the second half.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        MyApplication.appOpenManager.loadAd();
        // The failure's 3 s, before the offline countdown's 3 s + 1 s.
        assertOpensAt(3_000, BoardingScreenActivity.class);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildActivity(NewSplashScreen.class).setup();
        MyApplication.appOpenManager.loadAd();
        // Shown as it loads, on screen for two seconds, and its close navigates long before 10 s.
        assertOpensAt(2_000, HomeActivity.class);
    }

    @Test
    public void anAdFailingToShowOverTheSplashMovesOnAfterThreeSeconds() {
        // failShows is static and outlives the test, so the finally resets it for later tests.
        StandIn.failShows = true;
        try {
            Robolectric.buildActivity(NewSplashScreen.class).setup();
            MyApplication.appOpenManager.loadAd();
            assertOpensAt(3_000, BoardingScreenActivity.class);
        } finally {
            StandIn.failShows = false;
        }
    }
}
