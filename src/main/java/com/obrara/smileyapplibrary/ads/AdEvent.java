/*
 * Fixed set of events an ad can pass through, from loading to reward.
 */
package com.obrara.smileyapplibrary.ads;

/**
 * Ad life-cycle events reported to analytics.
 */
public enum AdEvent {
    AD_LOADED,
    AD_FAILED,
    AD_OPENED,
    AD_CLOSED,
    AD_CLICK_LEFT_APP,
    VIDEO_STARTED,
    VIDEO_CLOSED,
    REWARD
}
