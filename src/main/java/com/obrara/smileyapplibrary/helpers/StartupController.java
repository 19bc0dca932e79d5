/*
 * Tags crash reports with the current screen's class name, its step, and the time from
 * onCreateStarted to onLayoutReady in milliseconds. Calls are expected in the order create,
 * layout, then optionally purchase; each step overwrites the shared "screen_step" key, so a report
 * shows only the last step reached.
 */
package com.obrara.smileyapplibrary.helpers;

import android.app.Activity;
import android.os.SystemClock;

import com.crashlytics.android.Crashlytics;

/**
 * Records how far a screen got (creation, layout, purchase flow) and how long its layout took, as
 * crash-report keys, so a crash report tells the screen and step it happened in.
 */
public class StartupController {
    private final Activity activity;
    /**
     * Zero until onCreateStarted runs, so an earlier onLayoutReady reports the time since boot.
     */
    private long createStartedAt;

    public StartupController(Activity activity) {
        this.activity = activity;
    }

    /** Called first thing in onCreate. */
    public void onCreateStarted() {
        createStartedAt = SystemClock.elapsedRealtime();
        Crashlytics.setString("screen", activity.getClass().getSimpleName());
        Crashlytics.setString("screen_step", "create");
    }

    /** Called once the screen's layout is set. */
    public void onLayoutReady() {
        Crashlytics.setString("screen_step", "layout");
        Crashlytics.setString("screen_layout_ms", String.valueOf(SystemClock.elapsedRealtime() - createStartedAt));
    }

    /** Called right before the Play purchase flow starts. */
    public void onPurchaseFlowStarting() {
        Crashlytics.setString("screen_step", "purchase");
    }
}
