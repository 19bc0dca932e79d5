/*
 * The loader calls transform from onDraw between canvas.save and canvas.restore, then draws the
 * fill path inside whatever clip was set.
 */
package com.github.quavirel.b;

import android.graphics.Canvas;
import android.view.View;

/**
 * Clips the canvas to the part of the view that is filled at the given fill phase (0 nothing,
 * 1 everything). Each implementation gives the fill edge its own shape.
 */
public interface ClippingTransform {

    void transform(Canvas canvas, float fillPhase, View view);
}
