// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.ConnectionResult.
package com.google.android.gms.common;

import android.app.Activity;

/** Why a connection to Play services failed. Here no failure has a resolution. */
public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SIGN_IN_FAILED = 17;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        // The SDK answers true when the result carries a resolution intent; this stub never has
        // one.
        return false;
    }

    /** Starts the resolution screens; there never is one here (hasResolution() is false), so nothing starts. */
    public void startResolutionForResult(Activity activity, int requestCode) throws android.content.IntentSender.SendIntentException {
    }
}
