// Stand-in for the Google ads consent SDK (com.google.android.ads.consent:consent-library): com.google.ads.consent.ConsentInfoUpdateListener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
