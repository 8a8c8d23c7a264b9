/*
 * Wraps the shared flag write and the ads check, and sends a user who rates low to an e-mail app
 * with a prefilled subject.
 */
package helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lorrator.chinese.R;

public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        utils.PrefsUtil.saveBoolean(context, key, value);
    }

    public static boolean shouldShowAds(Context context) {
        return adutils.PrefsUtil.isAdsEnabled(context);
    }

    /** A low rating asks for feedback by e-mail. */
    public static void handleLowRating(Activity activity) {
        // The mailto: URI carries no address, so only e-mail apps match and the recipient is left
        // to the user; the subject is feedback_subject formatted with the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("Rating", "no e-mail app");
        }
    }
}
