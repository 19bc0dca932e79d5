// Stand-in for the Google ads consent SDK (com.google.android.ads.consent:consent-library): com.google.ads.consent.ConsentStatus.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    /**
     * The SDK also has NON_PERSONALIZED.
     */
    PERSONALIZED
}
