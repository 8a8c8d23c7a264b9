/*
 * Reads saved flags and loads native ads into a TemplateView, reporting through a callback whether
 * a template got an ad. showNativeAd decides from the premium flag and a bool resource whether to
 * load at all; loadNativeAd does the load and is shared with AppHelper.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function1;
import utils.AppConstants;

public final class AdHelper {
    private AdHelper() {
    }

    /** Reads a flag that utils.PrefsUtil.saveBoolean wrote; false when unset. */
    public static boolean getBooleanPref(Context context, String key) {
        return context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Loads a native ad for the string resource named idKey when ads are on and the bool resource
     * named switchKey is true; the callback gets whether an ad went into the template.
     */
    public static void showNativeAd(Activity activity, String idKey, String switchKey, TemplateView template,
                                    Function1<? super Boolean, ?> callback) {
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // getIdentifier returns 0 when no bool resource has that name, which the check below
        // treats as switched off.
        int switchId = resources.getIdentifier(switchKey, "bool", packageName);
        // Premium is checked first, so a premium user never triggers the resource lookups or a
        // load. Example: with ads on and the named bool false, the callback gets false at once.
        if (adutils.PrefsUtil.isAdsEnabled(activity) && switchId != 0 && resources.getBoolean(switchId)) {
            loadNativeAd(activity, activity.getString(resources.getIdentifier(idKey, "string", packageName)), template, callback);
        } else {
            callback.invoke(false);
        }
    }

    /**
     * The callback gets true after the ad is set on the template, or false when the load fails.
     */
    static void loadNativeAd(Activity activity, String adUnitId, TemplateView template, Function1<? super Boolean, ?> callback) {
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    template.setNativeAd(nativeAd);
                    callback.invoke(true);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        callback.invoke(false);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
