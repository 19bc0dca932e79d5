/*
 * Square image cell: 4 dp of padding around a fit-centred image, and onMeasure replaces the
 * measured height with the measured width.
 */
package com.obrara.smileyapplibrary.components;

import android.content.Context;
import android.widget.ImageView;

/**
 * Grid cell: the image fills a square whose side is the width the grid column gives it.
 */
public class SmileyImageView extends ImageView {

    public SmileyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = getMeasuredWidth();
        // Whatever height the parent offered is ignored, so each cell is as tall as its column is
        // wide.
        setMeasuredDimension(side, side);
    }
}
