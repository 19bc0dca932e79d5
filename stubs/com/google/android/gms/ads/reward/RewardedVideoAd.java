// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.reward.RewardedVideoAd.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * The process's rewarded video ad (from MobileAds.getRewardedVideoAdInstance). It never fills: a
 * load ends in onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL), so no video plays and nothing is
 * ever rewarded.
 */
public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // This stub ignores both arguments; the SDK sends the request for the given ad unit.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the answer arrives, so a listener dropped by destroy() hears nothing.
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("Ads", "The rewarded video ad has not loaded.");
    }

    /** Nothing ever plays, so there is nothing to pause. */
    public void pause(Context context) {
    }

    /** Nothing ever plays, so there is nothing to resume. */
    public void resume(Context context) {
    }

    /** Drops the listener, so no later answer reaches the destroyed activity. */
    public void destroy(Context context) {
        listener = null;
    }
}
