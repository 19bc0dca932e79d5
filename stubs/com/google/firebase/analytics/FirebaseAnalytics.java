// Stand-in for Firebase Analytics (firebase-analytics): com.google.firebase.analytics.FirebaseAnalytics.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logs events and user properties. No Firebase server is reachable here: both are kept in memory
 * for the life of the process (read them with getLoggedEvents and getUserProperties).
 */
public final class FirebaseAnalytics {

    /** Names of the suggested events, as in the SDK. */
    public static final class Event {
        public static final String POST_SCORE = "post_score";
        public static final String SIGN_UP = "sign_up";
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";

        private Event() {
        }
    }

    /** Names of the suggested event parameters, as in the SDK. */
    public static final class Param {
        public static final String ACHIEVEMENT_ID = "achievement_id";
        public static final String SCORE = "score";
        public static final String SIGN_UP_METHOD = "sign_up_method";

        private Param() {
        }
    }

    private static FirebaseAnalytics instance;
    private static final List<Pair<String, Bundle>> events = new ArrayList<>();
    private static final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            // Names are stored unchecked here; the SDK drops events whose names or parameters
            // break its naming rules.
            events.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            // A null value is stored as null here; the SDK clears the property instead.
            userProperties.put(name, value);
        }
    }

    /** Test hook: every event logged in this process (name, parameters), oldest first. */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Test hook: the user properties set in this process. */
    public static Map<String, String> getUserProperties() {
        synchronized (userProperties) {
            return new HashMap<>(userProperties);
        }
    }
}
