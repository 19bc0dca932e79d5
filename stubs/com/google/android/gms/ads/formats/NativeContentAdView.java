// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.formats.NativeContentAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

/** The frame of a native content ad, as a layout holds it. */
public final class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
