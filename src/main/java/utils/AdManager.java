/*
 * Keeps one back-press interstitial loaded in a singleton and shows it on request. getInstance
 * creates the singleton and starts the first load. showBackPressAd hands the ad over once and
 * flags MainActivity as showing an ad; on dismissal or a failed show it clears the flag, loads the
 * next ad and calls the listener.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorrator.chinese.R;
import com.lorrator.keyboard.MainActivity;

/** The back-press interstitial: one instance loads it, and each shown ad is replaced by a new load. */
public final class AdManager {
    private static AdManager instance;

    private final Context context;
    private InterstitialAd interstitialAd;

    private AdManager(Context context) {
        // The application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        loadInterstitial();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private void loadInterstitial() {
        // With ads off nothing loads, so interstitialAd stays null and showBackPressAd continues
        // at once.
        if (!adutils.PrefsUtil.isAdsEnabled(context)) {
            return;
        }
        InterstitialAd.load(context, context.getString(R.string.inter_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AdManager", "interstitial failed: " + loadAdError);
                    }
                });
    }

    /**
     * Shows the loaded interstitial and tells the listener when it closes; with no ad loaded, or
     * ads off, the listener is told at once.
     */
    public static void showBackPressAd(Activity activity, AdClosedListener listener) {
        AdManager manager = instance;
        // Reads the static instance without creating it: before getInstance has run there is no
        // ad, and the listener is called at once.
        InterstitialAd ad = manager == null ? null : manager.interstitialAd;
        if (ad == null || !adutils.PrefsUtil.isAdsEnabled(activity)) {
            listener.onAdClosed();
            return;
        }
        // Cleared before showing, so a second call while this ad is up finds no ad and calls its
        // listener directly.
        manager.interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                closed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                closed();
            }

            // Dismissal and a failed show both end here, so either way the listener hears of it
            // and a fresh load starts.
            private void closed() {
                MainActivity.Companion.setAdShowing(false);
                manager.loadInterstitial();
                listener.onAdClosed();
            }
        });
        MainActivity.Companion.setAdShowing(true);
        ad.show(activity);
    }
}
