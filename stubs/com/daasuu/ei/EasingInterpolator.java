// Stand-in for EasingInterpolator (com.daasuu:EasingInterpolator, not served by Maven Central), which ShineButton's
// shine and click animations use: com.daasuu.ei.EasingInterpolator.
package com.daasuu.ei;

import android.view.animation.Interpolator;

/** An animation interpolator that follows one {@link Ease} curve. */
public class EasingInterpolator implements Interpolator {

    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case QUART_OUT:
                float remaining = 1f - input;
                return 1f - remaining * remaining * remaining * remaining;
            default:
                return input;
        }
    }
}
