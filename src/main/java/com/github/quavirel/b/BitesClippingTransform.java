/*
 * Clips the canvas for the bites fill style: a flat edge at a level that rises with the phase,
 * broken by half-circle notches bent down into the fill. transform builds one closed path made of
 * repeated flat runs and half circles, then goes down to the bottom of the view and clips to it.
 * The path and rect fields are reused from frame to frame.
 */
package com.github.quavirel.b;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Bites: the fill edge is flat with half-circle bites taken out of it.
 */
public class BitesClippingTransform implements ClippingTransform {

    private final Path clip = new Path();
    private final RectF arc = new RectF();

    @Override
    public void transform(Canvas canvas, float fillPhase, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float radius = Math.max(1f, width / 16f);
        // The bites reach radius below the level: at phase 1 their bottoms touch the top.
        float level = (height + radius) * (1f - fillPhase) - radius;

        clip.reset();
        float x = 0f;
        clip.moveTo(x, level);
        // Each step is a flat run of one radius followed by a half circle spanning two radii, so
        // the step is 3 radii wide. For example, a width of 160 gives a radius of 10, and steps
        // start at 0, 30, … 150, ending at x 180, past the edge.
        while (x < width) {
            clip.lineTo(x + radius, level);
            arc.set(x + radius, level - radius, x + 3 * radius, level + radius);
            // Starting at 180° with a sweep of -180° passes through 90°, the bottom of the oval in
            // screen angles, so the notch dips below the level.
            clip.arcTo(arc, 180f, -180f);
            x += 3 * radius;
        }
        clip.lineTo(x, level);
        clip.lineTo(x, height);
        clip.lineTo(0f, height);
        clip.close();
        canvas.clipPath(clip);
    }
}
