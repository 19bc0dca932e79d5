// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Entry point of the ads SDK. There is no ad server here: every load ends unfilled. */
public final class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        // This stub only logs, while the SDK starts its services for the application id.
        Log.i("Ads", "Mobile Ads stand-in for " + applicationId + ": ads never fill");
    }

    /** The one rewarded video ad of the process, as in the SDK. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
