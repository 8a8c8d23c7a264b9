/*
 * Checks the active network, logs splash steps and writes boolean flags to the shared preferences
 * file.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Logs a step of the splash flow. */
    public static void logSplashEvent(Context context, String name, boolean flag) {
        Log.d("SplashEvent", name + ": " + flag);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBooleanPref already sees the value.
        context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
