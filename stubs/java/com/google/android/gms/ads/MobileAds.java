/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: named in README.md. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Completes on the main looper, online or not, as the SDK does. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes an empty status, without the SDK's adapter status map.
        StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
