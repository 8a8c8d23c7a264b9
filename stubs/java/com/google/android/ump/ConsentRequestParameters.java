/* Stand-in for Google's User Messaging Platform (consent), which no registry here serves: named in README.md. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /** The stand-in asks no questions, so the tag changes nothing here. */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
