/*
 * Holds one static helper that blinks a view with a repeating alpha animation.
 */
package com.obrara.smileyapplibrary.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimations {

    /**
     * Fades the view out and in again, each fade lasting periodMs, for about durationMs in all
     * (at least one fade). The view is left fully visible.
     */
    public static void blink(View view, int periodMs, int durationMs) {
        // Example: periodMs 300 and durationMs 1000 give 1000 / 300 = 3 fades, raised to 4 below,
        // so the view goes out, in, out, in over 1200 ms. The inner max keeps a period of 0 from
        // dividing by zero.
        int fades = Math.max(1, durationMs / Math.max(1, periodMs));
        // An even number of fades ends on the "in" fade.
        if (fades % 2 != 0) {
            fades++;
        }
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(periodMs);
        animation.setRepeatMode(Animation.REVERSE);
        // The repeat count leaves out the first run, so the animation runs fades times in all.
        animation.setRepeatCount(fades - 1);
        view.startAnimation(animation);
    }
}
