/*
 * Shrinks the text to fit. Every text or size change requests a layout, and each layout runs
 * fitText. fitText steps the size down 1 px at a time from maxTextSize until fits accepts it or
 * the floor is reached. fits checks word widths, then lays the text out with a StaticLayout using
 * the view's own spacing settings. The resizing flag tells a size set by fitText apart from one
 * set by a caller.
 */
package com.obrara.smileyapplibrary.components;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

/**
 * TextView whose text shrinks, from the size set on it down to a floor, until it fits the view:
 * inside its height when that is fixed, within its maximum line count, and with no word wider
 * than a line. The floor is 12sp unless setReducedSize says otherwise.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float DEFAULT_MIN_SIZE_SP = 12;

    /**
     * Size in px the caller last set, where every fit starts; it changes only outside a fit.
     */
    private float maxTextSize;

    private float minTextSize;

    /**
     * True only while fitText applies its chosen size, so that size is not taken as a new maximum.
     */
    private boolean resizing;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_SIZE_SP,
                getResources().getDisplayMetrics());
    }

    /**
     * Smallest size, in sp, the text may shrink to.
     */
    public void setReducedSize(int sizeSp) {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // setTextSize(float) also ends up here. Outside a fit the caller's size becomes the new
        // maximum, and the next layout fits again from it.
        if (!resizing) {
            maxTextSize = getTextSize();
            requestLayout();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // Before the first layout the width is 0, so nothing is measured until the view has a
        // size.
        if (width <= 0 || text == null || text.length() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // A wrap_content view grows with its text, so only the line count and word width can limit
        // it; -1 tells fits to skip the height check.
        boolean fixedHeight = params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT;

        float size = maxTextSize;
        // When the set size is already below the floor, the floor drops to that size, so text is
        // never enlarged.
        float floor = Math.min(minTextSize, maxTextSize);
        while (size > floor && !fits(text, size, width, fixedHeight ? height : -1)) {
            // Example: max 40 px and floor 36 px try 40, 39, 38 and 37, then take 36 even if it
            // still does not fit.
            size = Math.max(floor, size - 1);
        }
        // Changing the size triggers another layout; that layout's fit arrives at the same size
        // and stops here.
        if (size != getTextSize()) {
            resizing = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            resizing = false;
        }
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        // A copy, so trial sizes never alter the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        // A word wider than the line would have to break mid-word, so it fails the size at once.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // getMaxLines gives -1 when no line-count limit is set, and the > 0 test then skips this
        // check.
        int maxLines = getMaxLines();
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            return false;
        }
        return height < 0 || layout.getHeight() <= height;
    }
}
