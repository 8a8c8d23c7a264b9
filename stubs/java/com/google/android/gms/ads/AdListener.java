/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: see stubs/README.md. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
