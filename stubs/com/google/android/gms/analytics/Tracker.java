// Stand-in for Google Analytics v4 (play-services-analytics): com.google.android.gms.analytics.Tracker.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Sends hits for one property; they are kept in memory (GoogleAnalytics.getSentHits). */
public final class Tracker {

    private final Map<String, String> fields = new HashMap<>();
    private final Logger logger;

    Tracker(String trackingId, Logger logger) {
        this.logger = logger;
        fields.put("&tid", trackingId);
    }

    /** No advertising id exists without Play services, so hits carry none either way. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    /** Kept for every later hit of this tracker, as in the SDK. */
    public void setScreenName(String screenName) {
        synchronized (fields) {
            fields.put("&cd", screenName);
        }
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (fields) {
            hit = new HashMap<>(fields);
        }
        hit.putAll(params);
        GoogleAnalytics.sentHits.add(hit);
        if (logger.isVerbose()) {
            Log.v("GAv4", "Hit: " + hit);
        }
    }
}
