// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads;

/** Ad event hooks; each does nothing unless overridden, as in the SDK. */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
