/*
 * Set through FillableLoader.setOnStateChangeListener; it is called from start(), reset(), and
 * when the stroke and then the fill end without being cancelled.
 */
package com.github.quavirel.d;

/**
 * Told each state the fillable loader enters: 0 not started, 1 stroke started, 2 fill started,
 * 3 finished.
 */
public interface OnStateChangeListener {

    void onStateChange(int state);
}
