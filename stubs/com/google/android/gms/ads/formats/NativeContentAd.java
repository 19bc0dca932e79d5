// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.formats.NativeContentAd.
package com.google.android.gms.ads.formats;

/** A native content ad. None is ever loaded here (ads never fill). */
public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * The SDK's other asset getters are absent here.
     */
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
