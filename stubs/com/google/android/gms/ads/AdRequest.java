// Stand-in for Google Mobile Ads (play-services-ads): com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request. No ad server is reachable here, so no request fills. */
public final class AdRequest {

    /** The error code every load of this stand-in ends with. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /** The extras are for the ad network, which is never reached here. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
