// Stand-in for the Google ads consent SDK (com.google.android.ads.consent:consent-library): com.google.ads.consent.ConsentInformation.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's ad consent, kept in the app's preferences as the SDK does. The consent server is not
 * reachable here, so an info update always fails and the request location stays unknown to the app.
 */
public final class ConsentInformation {

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    /** The state lives in the preferences, so every instance of an app shares it. */
    public static ConsentInformation getInstance(Context context) {
        // This stub makes a fresh instance on every call; the SDK keeps one instance for the
        // process.
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToUpdateConsentInfo("Could not reach the consent server.");
            }
        });
    }

    /** Known only from a successful info update; as in the SDK before one, false. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString("consent_status", consentStatus.name()).apply();
    }
}
