/*
 * Puts the back-press interstitial in front of a screen's next step.
 */
package helpers;

import android.app.Activity;

import utils.AdManager;

public final class NextStepHelper {
    private NextStepHelper() {
    }

    /** Runs the step after the interstitial closes, or at once when none is loaded. */
    public static void proceed(Activity activity, Runnable step) {
        // Adapts the Runnable to AdClosedListener.
        AdManager.showBackPressAd(activity, step::run);
    }
}
