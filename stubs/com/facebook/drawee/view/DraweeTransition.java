// Stand-in for Fresco (com.facebook.fresco:fresco): com.facebook.drawee.view.DraweeTransition.
package com.facebook.drawee.view;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;

import com.facebook.drawee.drawable.ScalingUtils;

/** Shared-element transition of a drawee view. */
public final class DraweeTransition {

    private DraweeTransition() {
    }

    /**
     * Moves the view's bounds and animates its image between the two scale types; a drawee view is
     * an ImageView here, so the platform's ChangeImageTransform animates the image from the start
     * view's scaling (fromScale) to the end view's (toScale).
     */
    public static TransitionSet createTransitionSet(ScalingUtils.ScaleType fromScale, ScalingUtils.ScaleType toScale) {
        // Both scale types are ignored in this stub; Fresco builds its own drawee transition from
        // them instead.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new ChangeImageTransform());
        return transitionSet;
    }
}
