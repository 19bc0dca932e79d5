// Stand-in for Google Analytics v4 (play-services-analytics): com.google.android.gms.analytics.GoogleAnalytics.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Makes trackers. No analytics server is reachable here: the hits the trackers send are kept in
 * memory for the life of the process (read them with getSentHits).
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;
    /**
     * This list grows without bound for the whole process; the SDK sends its hits to the analytics
     * server instead.
     */
    static final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId, logger);
    }

    /** Test hook: every hit sent by any tracker of this process, oldest first. */
    public static List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}
