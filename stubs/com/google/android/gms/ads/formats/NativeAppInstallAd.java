// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.formats.NativeAppInstallAd.
package com.google.android.gms.ads.formats;

/** A native app install ad. None is ever loaded here (ads never fill). */
public abstract class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /**
     * The SDK's other asset getters are absent here.
     */
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
