// Stand-in for TutoShowcase (com.github.florent37:tutoshowcase, not on Maven Central):
// com.github.florent37.tutoshowcase.TutoShowcase.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain tutorial overlay over the activity: a dimmed layer with a content layout, holes (rounded
 * rectangles) around the views it points at, which take their own clicks, and a swipe hint (a
 * still arrow pointing left over a view).
 */
public final class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final Overlay overlay;
    private Listener listener;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        overlay = new Overlay(activity);
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TutoShowcase setContentView(int layoutRes) {
        LayoutInflater.from(activity).inflate(layoutRes, overlay, true);
        return this;
    }

    public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        overlay.setFitsSystemWindows(fitsSystemWindows);
        return this;
    }

    /** Points at a view of the activity. */
    public ViewActions on(int viewId) {
        return new ViewActions(activity.findViewById(viewId));
    }

    /** Clicks on a view of the content layout. */
    public TutoShowcase onClickContentView(int viewId, View.OnClickListener listener) {
        overlay.findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    public TutoShowcase show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Removes the overlay and tells the listener. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(overlay);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /** What to show on one view of the activity. */
    public final class ViewActions {
        private final View view;
        private View.OnClickListener clickListener;
        private int delay;

        private ViewActions(View view) {
            this.view = view;
        }

        public ViewActions on(int viewId) {
            return TutoShowcase.this.on(viewId);
        }

        /** A rounded-rectangle hole around the view. */
        public ViewActions addRoundRect() {
            overlay.holes.add(this);
            return this;
        }

        /** A tap in the hole calls this listener. */
        public ViewActions onClick(View.OnClickListener listener) {
            clickListener = listener;
            return this;
        }

        /** An arrow over the view pointing left, shown after delayed(..). */
        public ViewActions displaySwipableLeft() {
            overlay.swipeHint = this;
            return this;
        }

        public ViewActions delayed(int delayMillis) {
            delay = delayMillis;
            return this;
        }

        /** The arrow of this stand-in stands still. */
        public ViewActions animated(boolean animated) {
            return this;
        }

        public TutoShowcase onClickContentView(int viewId, View.OnClickListener listener) {
            return TutoShowcase.this.onClickContentView(viewId, listener);
        }
    }

    private static final class Overlay extends FrameLayout {
        final List<ViewActions> holes = new ArrayList<>();
        ViewActions swipeHint;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean hintVisible;
        private final Runnable showHint = new Runnable() {
            @Override
            public void run() {
                hintVisible = true;
                invalidate();
            }
        };

        Overlay(Activity activity) {
            super(activity);
            setWillNotDraw(false);
            dimPaint.setColor(0xb2000000);
            hintPaint.setColor(0xffffffff);
            hintPaint.setTextAlign(Paint.Align.CENTER);
            hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, getResources().getDisplayMetrics()));
        }

        /** The view's bounds in this overlay's coordinates. */
        RectF bounds(View view) {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            view.getLocationInWindow(at);
            float left = at[0] - own[0];
            float top = at[1] - own[1];
            return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            postDelayed(showHint, swipeHint.delay);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(showHint);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path dim = new Path();
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            for (ViewActions hole : holes) {
                dim.addRoundRect(bounds(hole.view), radius, radius, Path.Direction.CW);
            }
            dim.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(dim, dimPaint);
            if (hintVisible) {
                RectF at = bounds(swipeHint.view);
                canvas.drawText("\u2190", at.centerX(), at.centerY(), hintPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The overlay takes every touch; a tap inside a hole goes to that hole's listener.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (ViewActions hole : holes) {
                    if (bounds(hole.view).contains(event.getX(), event.getY())) {
                        hole.clickListener.onClick(hole.view);
                        break;
                    }
                }
            }
            return true;
        }
    }
}
