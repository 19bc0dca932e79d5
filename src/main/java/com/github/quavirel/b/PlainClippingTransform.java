package com.github.quavirel.b;

import android.graphics.Canvas;
import android.view.View;

/**
 * Plain: the fill rises from the bottom with a straight edge.
 */
public class PlainClippingTransform implements ClippingTransform {

    @Override
    public void transform(Canvas canvas, float fillPhase, View view) {
        // The top falls linearly from the view height at phase 0 to 0 at phase 1; for example,
        // height 200 at phase 0.25 gives a top of 150.
        float top = view.getHeight() * (1f - fillPhase);
        canvas.clipRect(0f, top, view.getWidth(), view.getHeight());
    }
}
