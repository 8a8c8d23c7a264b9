/* Stand-in for Google's User Messaging Platform (consent), which no registry here serves: see stubs/README.md. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
