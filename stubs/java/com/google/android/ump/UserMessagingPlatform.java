/* Stand-in for Google's User Messaging Platform (consent), which no registry here serves: named in README.md. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.StandIn;

/**
 * A consent update fails when the device is offline; else it succeeds with no form required,
 * and ads may be requested from then on. Answers come on the main looper.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        private boolean canRequestAds;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // The params are ignored, unlike the SDK, which sends them with its request;
            // connectivity at call time alone decides.
            boolean online = StandIn.isOnline(activity);
            StandIn.post(() -> {
                if (online) {
                    canRequestAds = true;
                    onSuccess.onConsentInfoUpdateSuccess();
                } else {
                    onFailure.onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNET_ERROR, "No internet connection"));
                }
            });
        }

        @Override
        public boolean canRequestAds() {
            return canRequestAds;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** No form is ever required here, so the listener is told at once that it was dismissed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StandIn.post(() -> listener.onConsentFormDismissed(null));
    }
}
