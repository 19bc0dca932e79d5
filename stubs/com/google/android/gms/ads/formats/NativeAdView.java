// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.formats.NativeAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The frame that holds the views of a native ad: its asset views and the ad shown in them. */
public class NativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setNativeAd(NativeAd ad) {
        // This stub only stores the ad; the SDK also registers the asset views with the ad so that
        // it can track clicks and impressions.
        nativeAd = ad;
    }

    /** Releases the ad and its views. */
    public void destroy() {
        nativeAd = null;
        headlineView = null;
        bodyView = null;
        callToActionView = null;
        removeAllViews();
    }
}
