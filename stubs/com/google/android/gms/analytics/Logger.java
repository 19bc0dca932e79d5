// Stand-in for Google Analytics v4 (play-services-analytics): com.google.android.gms.analytics.Logger.
package com.google.android.gms.analytics;

/** The analytics log level; at VERBOSE (0) each sent hit is written to the Android log. */
public final class Logger {

    static final int VERBOSE = 0;

    private volatile int logLevel = 2;

    Logger() {
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    boolean isVerbose() {
        return logLevel <= VERBOSE;
    }
}
