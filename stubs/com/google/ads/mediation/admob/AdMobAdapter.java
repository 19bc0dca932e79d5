// Stand-in for Google Mobile Ads (play-services-ads): com.google.ads.mediation.admob.AdMobAdapter.
package com.google.ads.mediation.admob;

/** The AdMob network adapter; callers use only its class, as the key of their request extras. */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
