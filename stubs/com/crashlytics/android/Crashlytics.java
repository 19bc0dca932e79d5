// Stand-in for Crashlytics (Fabric, com.crashlytics.sdk.android:crashlytics): com.crashlytics.android.Crashlytics.
package com.crashlytics.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash reporting. No report server is reachable here: the custom keys are kept in memory and a
 * logged exception is written to the Android log together with them.
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new HashMap<>();

    private Crashlytics() {
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    public static void setBool(String key, boolean value) {
        setString(key, Boolean.toString(value));
    }

    public static void logException(Throwable throwable) {
        synchronized (keys) {
            Log.e(TAG, "Non-fatal exception, keys " + keys, throwable);
        }
    }
}
