/*
 * Clips the fill to a region whose top edge is a wave half the view width long, with an amplitude
 * of height/24. The wave's phase drifts sideways with the fill phase. The path is drawn from one
 * wavelength left of the drift offset until it passes the width, then closed down to the bottom of
 * the view.
 */
package com.github.quavirel.b;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Waves: the fill edge is a wave that drifts sideways while the fill rises.
 */
public class WavesClippingTransform implements ClippingTransform {

    private final Path clip = new Path();

    @Override
    public void transform(Canvas canvas, float fillPhase, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float waveLength = Math.max(2f, width / 2f);
        float amplitude = Math.max(1f, height / 24f);
        // The wave spans level - amplitude .. level + amplitude: below the view at phase 0,
        // above it at phase 1.
        float level = (height + 2 * amplitude) * (1f - fillPhase) - amplitude;
        // The wave shifts across three wavelengths over the whole fill. For example, a wavelength
        // of 100 at phase 0.5 gives 150 % 100 = 50.
        float shift = (fillPhase * 3 * waveLength) % waveLength;

        clip.reset();
        // Starting one wavelength left of the shift covers x 0 for any shift in 0..waveLength, and
        // the closing line returns to that same x.
        float x = shift - waveLength;
        clip.moveTo(x, level);
        while (x < width) {
            float half = waveLength / 2;
            // Each wavelength is two quadratic curves with their control points 2·amplitude above
            // and then below the level, so each curve peaks exactly amplitude away from the level.
            clip.quadTo(x + half / 2, level - 2 * amplitude, x + half, level);
            clip.quadTo(x + half + half / 2, level + 2 * amplitude, x + waveLength, level);
            x += waveLength;
        }
        clip.lineTo(x, height);
        clip.lineTo(shift - waveLength, height);
        clip.close();
        canvas.clipPath(clip);
    }
}
