/*
 * Lists the three ad slots: native, interstitial and rewarded.
 */
package com.obrara.smileyapplibrary.ads;

/**
 * Where an ad is shown. REWARD_PAKAGE keeps the spelling the callers use.
 */
public enum AdPlacement {
    NATIVE_PACKAGE_PAGE,
    INTERSTITIAL_BEGIN,
    REWARD_PAKAGE
}
