/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: see stubs/README.md. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
