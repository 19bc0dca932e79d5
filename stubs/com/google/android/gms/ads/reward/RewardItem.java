// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.reward.RewardItem.
package com.google.android.gms.ads.reward;

/** The reward of a watched video. No video ever plays here, so no reward is ever given. */
public interface RewardItem {
}
