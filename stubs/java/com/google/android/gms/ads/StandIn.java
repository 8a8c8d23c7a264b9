/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: named in README.md. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's ads share: every answer comes on the main looper; a load fails when the
 * device is offline or the ad unit id is empty, else it delivers the ad; a shown ad reports
 * shown at once and dismissed when the user would close it, two seconds later.
 */
public final class StandIn {
    /** How long a shown full-screen ad stays on screen before the stand-in dismisses it. */
    public static final long ON_SCREEN_MILLIS = 2000L;

    /** Set only by a test's own call: shown ads then report that they failed to show. */
    public static boolean failShows;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * The ad is built by the caller, never fetched as the SDK does; connectivity is read at call
     * time, though the answer arrives later.
     */
    public static <T> void load(Context context, String adUnitId, T ad, AdLoadCallback<T> callback) {
        boolean online = isOnline(context);
        post(() -> {
            if (!online) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error"));
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /**
     * A null callback skips everything, and nothing is drawn, unlike the SDK, which puts the ad on
     * screen.
     */
    public static void show(FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        if (failShows) {
            post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "Failed to show")));
            return;
        }
        post(callback::onAdShowedFullScreenContent);
        MAIN.postDelayed(callback::onAdDismissedFullScreenContent, ON_SCREEN_MILLIS);
    }
}
