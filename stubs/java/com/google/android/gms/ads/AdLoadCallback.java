/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: named in README.md. */
package com.google.android.gms.ads;

/** Told of a load's result, on the main looper. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
