// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.GoogleApiAvailability.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether the Play services app is on the device. */
public final class GoogleApiAvailability {

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /** ConnectionResult.SUCCESS when the Play services package is installed, else SERVICE_MISSING. */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            // Only the package's presence is checked here; the library also answers
            // SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED or SERVICE_INVALID.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
