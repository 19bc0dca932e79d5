/*
 * Thin static wrappers over android.util.Log; the untagged ones share one tag, and the tagged ones
 * pass the caller's tag through.
 */
package com.obrara.smileyapplibrary.util;

import android.util.Log;

/**
 * Log helpers over android.util.Log. Messages without a tag go under "SmileyApp". A null message
 * is logged as "null" (android.util.Log refuses null).
 */
public class Logger {

    private static final String TAG = "SmileyApp";

    public static void logVerbose(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logInfoTagged(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logWarn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logWarnTagged(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String message, Exception exception) {
        // Passing the exception logs its stack trace along with the message.
        Log.e(TAG, String.valueOf(message), exception);
    }
}
