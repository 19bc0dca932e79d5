/*
 * Clips the fill to a region whose top edge is a chain of upward half circles of radius width/16,
 * at least 1. The circles are laid side by side from x 0 until they pass the width, and the shape
 * is closed down to the bottom of the view. The path and rect are reused from frame to frame.
 */
package com.github.quavirel.b;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Rounded: the fill edge is a row of half-circle bumps.
 */
public class RoundedClippingTransform implements ClippingTransform {

    private final Path clip = new Path();
    private final RectF arc = new RectF();

    @Override
    public void transform(Canvas canvas, float fillPhase, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float radius = Math.max(1f, width / 16f);
        // The tops of the bumps are radius above the level: at phase 0 they touch the bottom.
        float level = (height + radius) * (1f - fillPhase);

        clip.reset();
        float x = 0f;
        clip.moveTo(x, level);
        // Example: a width of 320 gives a radius of 20, and x steps by 40, giving 8 bumps that end
        // exactly at x 320.
        while (x < width) {
            arc.set(x, level - radius, x + 2 * radius, level + radius);
            // Starting at 180° with a sweep of +180° passes through 270°, the top of the oval; the
            // first arc begins at the moveTo point, so no joining line is added.
            clip.arcTo(arc, 180f, 180f);
            x += 2 * radius;
        }
        clip.lineTo(x, height);
        clip.lineTo(0f, height);
        clip.close();
        canvas.clipPath(clip);
    }
}
