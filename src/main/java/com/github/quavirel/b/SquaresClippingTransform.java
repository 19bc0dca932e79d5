/*
 * Clips the fill to a region whose top edge alternates raised squares and equal gaps at the level,
 * each with side width/10 (at least 2). The pattern is repeated from x 0 until it passes the
 * width, and the shape is closed down to the bottom of the view. The path is reused from frame to
 * frame.
 */
package com.github.quavirel.b;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Squares: the fill edge is a row of square teeth with square gaps between them.
 */
public class SquaresClippingTransform implements ClippingTransform {

    private final Path clip = new Path();

    @Override
    public void transform(Canvas canvas, float fillPhase, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float side = Math.max(2f, width / 10f);
        // The tops of the teeth are side above the level: at phase 0 they touch the bottom.
        float level = (height + side) * (1f - fillPhase);

        clip.reset();
        float x = 0f;
        clip.moveTo(x, level);
        // Each step draws one tooth up, across and down, then one gap along the level. For
        // example, a width of 200 gives a side of 20 and a step of 40, so there are 5 teeth and x
        // ends at 200.
        while (x < width) {
            clip.lineTo(x, level - side);
            clip.lineTo(x + side, level - side);
            clip.lineTo(x + side, level);
            clip.lineTo(x + 2 * side, level);
            x += 2 * side;
        }
        clip.lineTo(x, height);
        clip.lineTo(0f, height);
        clip.close();
        canvas.clipPath(clip);
    }
}
