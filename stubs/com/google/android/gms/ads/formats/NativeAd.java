// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.formats.NativeAd.
package com.google.android.gms.ads.formats;

/** Base of the native ad formats. No native ad ever fills here, so none is ever created. */
public abstract class NativeAd {
}
