/*
 * Clips the fill to a region whose top edge is a row of triangular teeth, each as tall as it is
 * wide (width/10, at least 2). Teeth are repeated from x 0 until they pass the width, and the
 * shape is closed down to the bottom of the view. The path is reused from frame to frame.
 */
package com.github.quavirel.b;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Spikes: the fill edge is a row of pointed teeth.
 */
public class SpikesClippingTransform implements ClippingTransform {

    private final Path clip = new Path();

    @Override
    public void transform(Canvas canvas, float fillPhase, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float spikeWidth = Math.max(2f, width / 10f);
        float spikeHeight = spikeWidth;
        // The tips are spikeHeight above the level: at phase 0 they touch the bottom.
        float level = (height + spikeHeight) * (1f - fillPhase);

        clip.reset();
        float x = 0f;
        clip.moveTo(x, level);
        // Example: a width of 200 gives spikes 20 wide, so there are 10 teeth, each peaking 20
        // above the level at its midpoint, and the loop ends at x 200.
        while (x < width) {
            clip.lineTo(x + spikeWidth / 2, level - spikeHeight);
            clip.lineTo(x + spikeWidth, level);
            x += spikeWidth;
        }
        clip.lineTo(x, height);
        clip.lineTo(0f, height);
        clip.close();
        canvas.clipPath(clip);
    }
}
