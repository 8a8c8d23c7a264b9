/*
 * Starts the onboarding native ad and sends a user who rates highly to the app's store page.
 */
package base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lorrator.chinese.R;

import kotlin.jvm.functions.Function1;

public final class AppHelper {
    private AppHelper() {
    }

    /** Onboarding's native ad; its caller has checked that ads are on. */
    public static void loadNativeAd(Activity activity, TemplateView template, Function1<? super Boolean, ?> callback) {
        // Goes straight to the load, without the switch resource and premium checks that
        // AdHelper.showNativeAd makes.
        AdHelper.loadNativeAd(activity, activity.getString(R.string.native_id), template, callback);
    }

    /** A high rating opens the app's store page. */
    public static void handleHighRating(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            // With no app to open the store page, the exception is only logged, so the tap does
            // nothing visible.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("Rating", "no store app");
        }
    }
}
