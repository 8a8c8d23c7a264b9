/*
 * Answers the app-open manager's questions by reading saved flags, the network state and two
 * static flags owned by MainActivity and NewSplashScreen. It writes flags into the same
 * preferences file that AdHelper.getBooleanPref reads.
 */
package adutils;

import android.content.Context;

import com.lorrator.keyboard.MainActivity;
import com.lorrator.keyboard.NewSplashScreen;

import base.AdHelper;

/** The flags AppOpenManagerNew asks before it shows or loads an app-open ad. */
public final class PrefsUtil {
    /** Saved flags that nothing in this app sets: they stay as the store or a trial would leave them. */
    public static final String KEY_PREMIUM = "isPremium";
    public static final String KEY_TRIAL_ACTIVE = "isTrialActive";

    private PrefsUtil() {
    }

    /** Ads are on unless the user is premium. */
    public static boolean isAdsEnabled(Context context) {
        // Only the premium flag counts: an active trial alone leaves ads on.
        return !isPremium(context);
    }

    public static boolean isPremium(Context context) {
        return AdHelper.getBooleanPref(context, KEY_PREMIUM);
    }

    public static boolean isTrialActive(Context context) {
        return AdHelper.getBooleanPref(context, KEY_TRIAL_ACTIVE);
    }

    public static boolean isOnline(Context context) {
        return utils.PrefsUtil.isConnected(context);
    }

    /** Whether an in-app (interstitial) ad is on screen. */
    public static boolean isInAppAdShowing(Context context) {
        // utils.AdManager sets this true just before an interstitial shows and false when it
        // closes or fails to show.
        return MainActivity.Companion.isAdShowing();
    }

    /** Whether the splash is still waiting for its countdown or its ad. */
    public static boolean isSplashShown(Context context) {
        return NewSplashScreen.isSplashShown();
    }

    public static void setFlag(Context context, String key, boolean value) {
        // Goes to AppConstants.PREFS_NAME, so isPremium and isTrialActive see the value at once.
        utils.PrefsUtil.saveBoolean(context, key, value);
    }
}
