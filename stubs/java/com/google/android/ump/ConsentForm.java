/* Stand-in for Google's User Messaging Platform (consent), which no registry here serves: named in README.md. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
