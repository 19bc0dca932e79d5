/*
 * Animates an SVG outline being traced and then filled, inside a custom view. The constructor
 * reads the styled attributes, setSvgPath parses the path data and fits it to the view, and
 * start() runs one ValueAnimator for the stroke. When that animator ends without being cancelled,
 * a second one runs for the fill. Both animators feed a single update listener that writes into
 * strokePhase or fillPhase depending on state. onDraw reads state and the two phases: while
 * stroking it draws a growing piece of the outline, afterwards the full outline plus the path
 * clipped by the ClippingTransform. Every state change is passed on to the listener.
 */
package com.github.quavirel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.quavirel.b.ClippingTransform;
import com.github.quavirel.b.TransformFactoryImpl;
import com.github.quavirel.d.OnStateChangeListener;
import com.obrara.smileyapplibrary.R;

/**
 * Draws the outline of an SVG path, then fills it from the bottom, the fill edge shaped by a
 * clipping transform. The path is given in the units of fl_originalWidth x fl_originalHeight and
 * scaled to fit the view. The listener hears every state: 0 not started, 1 stroke started,
 * 2 fill started, 3 finished.
 */
public class FillableLoader extends View {

    /**
     * These int values are exactly what the listener receives; only STATE_FINISHED is visible
     * outside the class.
     */
    private static final int STATE_NOT_STARTED = 0;
    private static final int STATE_STROKE_STARTED = 1;
    private static final int STATE_FILL_STARTED = 2;
    public static final int STATE_FINISHED = 3;

    /**
     * Both paints are anti-aliased; their style, join and cap are set at the end of the
     * constructor, after the attributes are read.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both stay -1 when the attribute is missing, and fitPath then only shifts the path by the
     * padding instead of scaling it.
     */
    private int originalWidth;
    private int originalHeight;
    private int strokeDrawingDuration;
    private int fillDuration;
    /**
     * Used only in the fill and finished states, between canvas.save and canvas.restore in onDraw.
     */
    private ClippingTransform clippingTransform;
    private OnStateChangeListener stateListener;

    /** The parsed path in original units, and the same path fitted to the view. */
    private Path svgPath;
    /**
     * Rebuilt by fitPath from svgPath, and null while no path is set, in which case onDraw draws
     * nothing.
     */
    private Path scaledPath;
    /** Total length of all contours of scaledPath; negative until measured. */
    private float pathLength = -1f;
    /**
     * Reset and refilled on every stroke frame, so no Path is allocated per frame.
     */
    private final Path strokeSegment = new Path();

    /**
     * Written by start, startFill, reset and the fill end listener; the shared update listener
     * reads it to decide which phase gets the animated value.
     */
    private int state = STATE_NOT_STARTED;
    private float strokePhase;
    private float fillPhase;
    /**
     * The animator now running; null when idle, after a cancel, or once the fill has finished.
     */
    private ValueAnimator animator;

    public FillableLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default stroke width is 2 dp in pixels; for example, at a display density of 3 this
        // gives 6 px.
        float defaultStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        // The TypedArray must be recycled; the finally block does so even when reading an
        // attribute throws.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.FillableLoader);
        try {
            strokePaint.setColor(values.getColor(R.styleable.FillableLoader_fl_strokeColor, Color.BLACK));
            strokePaint.setStrokeWidth(values.getDimension(R.styleable.FillableLoader_fl_strokeWidth, defaultStrokeWidth));
            fillPaint.setColor(values.getColor(R.styleable.FillableLoader_fl_fillColor, Color.BLACK));
            originalWidth = values.getInteger(R.styleable.FillableLoader_fl_originalWidth, -1);
            originalHeight = values.getInteger(R.styleable.FillableLoader_fl_originalHeight, -1);
            strokeDrawingDuration = values.getInteger(R.styleable.FillableLoader_fl_strokeDrawingDuration, 1000);
            fillDuration = values.getInteger(R.styleable.FillableLoader_fl_fillDuration, 1000);
            // Values the factory does not map explicitly, including 3, produce the waves
            // transform.
            clippingTransform = new TransformFactoryImpl().getClippingTransformFor(values.getInt(R.styleable.FillableLoader_fl_clippingTransform, 0));
        } finally {
            values.recycle();
        }
        // Round joins and caps also round the moving end of the traced outline.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Parses SVG path data (the d attribute of a path element) and fits it to the view.
     */
    public void setSvgPath(String pathData) {
        // If this runs before layout, the view's size is 0, so fitPath only translates by the
        // padding; onSizeChanged refits the path once the real size is known.
        svgPath = PathParser.createPathFromPathData(pathData);
        fitPath();
        invalidate();
    }

    public void setClippingTransform(ClippingTransform transform) {
        clippingTransform = transform;
        invalidate();
    }

    /**
     * Draws the outline over fl_strokeDrawingDuration ms, then the fill over
     * fl_fillDuration ms. A running animation starts over.
     */
    public void start() {
        // cancelAnimation runs the old listener's cancel callback, so a stroke still running from
        // an earlier start can never go on to start the fill.
        cancelAnimation();
        strokePhase = 0f;
        fillPhase = 0f;
        state = STATE_STROKE_STARTED;
        // Animator.cancel calls onAnimationCancel and then onAnimationEnd, so each listener keeps
        // its own cancelled flag to tell a real end apart from a cancel.
        animator = phaseAnimator(strokeDrawingDuration, new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    startFill();
                }
            }
        });
        // The animator starts before the listener hears state 1, so a listener that calls reset()
        // or start() cancels this run.
        animator.start();
        invalidate();
        notifyState();
    }

    /**
     * Stops any animation and clears the view back to "not started".
     */
    public void reset() {
        // Listeners are told state 0 even when the loader was already not started.
        cancelAnimation();
        strokePhase = 0f;
        fillPhase = 0f;
        state = STATE_NOT_STARTED;
        invalidate();
        notifyState();
    }

    private void startFill() {
        strokePhase = 1f;
        // state is set before the fill animator starts, so its first update goes to fillPhase
        // rather than strokePhase.
        state = STATE_FILL_STARTED;
        animator = phaseAnimator(fillDuration, new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Clearing the field leaves a later cancelAnimation nothing to cancel;
                    // fillPhase is pinned to 1 so the last frame is completely filled.
                    animator = null;
                    fillPhase = 1f;
                    state = STATE_FINISHED;
                    invalidate();
                    notifyState();
                }
            }
        });
        animator.start();
        invalidate();
        notifyState();
    }

    /** A linear 0..1 animator feeding the phase of the current state. */
    private ValueAnimator phaseAnimator(int duration, AnimatorListenerAdapter endListener) {
        ValueAnimator phase = ValueAnimator.ofFloat(0f, 1f);
        // A negative duration from the attributes is clamped to 0 ms.
        phase.setDuration(Math.max(0, duration));
        phase.setInterpolator(new LinearInterpolator());
        phase.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same listener serves both animators; in any other state the value is
                // dropped, but the view is still invalidated.
                float value = (Float) animation.getAnimatedValue();
                if (state == STATE_STROKE_STARTED) {
                    strokePhase = value;
                } else if (state == STATE_FILL_STARTED) {
                    fillPhase = value;
                }
                invalidate();
            }
        });
        phase.addListener(endListener);
        return phase;
    }

    private void cancelAnimation() {
        if (animator != null) {
            // The field is nulled before cancel(), so it is already null while cancel runs the
            // cancel and end callbacks.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void notifyState() {
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }

    /** Scales the path from the original size to the view's content area, keeping its proportions, centred. */
    private void fitPath() {
        // Resetting the length makes drawStrokeSegment measure the newly scaled path on its next
        // frame.
        pathLength = -1f;
        if (svgPath == null) {
            scaledPath = null;
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        Matrix matrix = new Matrix();
        // Example: an original size of 100x50 in a 300x300 content area gives scale min(3, 6) = 3.
        // The path becomes 300x150, shifted down by (300 - 150) / 2 = 75 plus paddingTop, and
        // right by paddingLeft only.
        if (originalWidth > 0 && originalHeight > 0 && contentWidth > 0 && contentHeight > 0) {
            float scale = Math.min(contentWidth / (float) originalWidth, contentHeight / (float) originalHeight);
            matrix.setScale(scale, scale);
            matrix.postTranslate(getPaddingLeft() + (contentWidth - originalWidth * scale) / 2f,
                    getPaddingTop() + (contentHeight - originalHeight * scale) / 2f);
        } else {
            // When either the original size or the content area is empty, the path is drawn
            // unscaled, starting at the padding.
            matrix.setTranslate(getPaddingLeft(), getPaddingTop());
        }
        scaledPath = new Path();
        // The transform writes into a new Path and leaves svgPath in original units, so every
        // refit starts again from the unscaled path.
        svgPath.transform(matrix, scaledPath);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is refit on every size change, because it may have been fitted before the view
        // had a size.
        fitPath();
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops the animator from invalidating a detached view; state and the phases keep
        // their current values.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_NOT_STARTED || scaledPath == null) {
            return;
        }
        if (state == STATE_STROKE_STARTED) {
            drawStrokeSegment(canvas, strokePhase);
            return;
        }
        // In the fill and finished states the whole outline is drawn first; save and restore keep
        // the fill clip from reaching any later drawing on the canvas.
        canvas.drawPath(scaledPath, strokePaint);
        canvas.save();
        // The view itself is passed in, so the clip is sized to the full view rather than to the
        // padded content area.
        clippingTransform.transform(canvas, fillPhase, this);
        canvas.drawPath(scaledPath, fillPaint);
        canvas.restore();
    }

    /** Draws the first phase part of the outline, contour after contour. */
    private void drawStrokeSegment(Canvas canvas, float phase) {
        PathMeasure measure = new PathMeasure(scaledPath, false);
        // The total length is measured once per fitted path by summing every contour; setPath then
        // rewinds the measure to the first contour for the drawing loop below.
        if (pathLength < 0) {
            pathLength = 0f;
            do {
                pathLength += measure.getLength();
            } while (measure.nextContour());
            measure.setPath(scaledPath, false);
        }
        // Example: contours of lengths 100 and 50 at phase 0.8 give 120. The first contour is
        // drawn whole, leaving 20, and the second is drawn from 0 to 20.
        float remaining = pathLength * phase;
        strokeSegment.reset();
        do {
            // Phase 0 draws nothing, and the loop stops as soon as the length budget is spent.
            if (remaining <= 0) {
                break;
            }
            float length = measure.getLength();
            // startWithMoveTo set to true begins each contour's piece as a new subpath, so it is
            // not joined to the end of the previous contour.
            measure.getSegment(0f, Math.min(length, remaining), strokeSegment, true);
            remaining -= length;
        } while (measure.nextContour());
        canvas.drawPath(strokeSegment, strokePaint);
    }
}
