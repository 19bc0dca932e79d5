// Stand-in for TutoShowcase (com.github.florent37:tutoshowcase, not on Maven Central):
// com.github.florent37.tutoshowcase.TutoShowcase.
package com.github.florent37.tutoshowcase;

import android.animation.ValueAnimator;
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
 * A tutorial overlay over the activity: a dimmed layer with a content layout, holes (rounded
 * rectangles) around the views it points at, which take their own clicks, and an optional swipe
 * hint (an arrow moving left over the view).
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
        View view = overlay.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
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
        private int delay;
        private boolean animated;

        private ViewActions(View view) {
            this.view = view;
        }

        public ViewActions on(int viewId) {
            return TutoShowcase.this.on(viewId);
        }

        /** A rounded-rectangle hole around the view. */
        public ViewActionsEditor addRoundRect() {
            Hole hole = new Hole(view);
            overlay.holes.add(hole);
            return new ViewActionsEditor(this, hole);
        }

        /** An arrow over the view pointing left, shown after delayed(..), moving if animated(true). */
        public ViewActions displaySwipableLeft() {
            overlay.swipeHint = this;
            return this;
        }

        public ViewActions delayed(int delayMillis) {
            delay = delayMillis;
            return this;
        }

        public ViewActions animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public TutoShowcase onClickContentView(int viewId, View.OnClickListener listener) {
            return TutoShowcase.this.onClickContentView(viewId, listener);
        }
    }

    /** Settings of one hole. */
    public final class ViewActionsEditor {
        private final ViewActions actions;
        private final Hole hole;

        private ViewActionsEditor(ViewActions actions, Hole hole) {
            this.actions = actions;
            this.hole = hole;
        }

        /** A tap in the hole calls this listener. */
        public ViewActions onClick(View.OnClickListener listener) {
            hole.clickListener = listener;
            return actions;
        }
    }

    /** A hole around a view of the activity. */
    private static final class Hole {
        final View view;
        View.OnClickListener clickListener;

        Hole(View view) {
            this.view = view;
        }
    }

    private static final class Overlay extends FrameLayout {
        final List<Hole> holes = new ArrayList<>();
        ViewActions swipeHint;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean hintVisible;
        private float hintOffset;
        private ValueAnimator hintAnimator;
        private final Runnable showHint = new Runnable() {
            @Override
            public void run() {
                hintVisible = true;
                if (swipeHint.animated) {
                    hintAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
                    hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            hintOffset = (float) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    hintAnimator.start();
                }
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
            if (swipeHint != null) {
                postDelayed(showHint, swipeHint.delay);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(showHint);
            if (hintAnimator != null) {
                hintAnimator.cancel();
            }
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path dim = new Path();
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            for (Hole hole : holes) {
                dim.addRoundRect(bounds(hole.view), radius, radius, Path.Direction.CW);
            }
            dim.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(dim, dimPaint);
            if (hintVisible) {
                RectF at = bounds(swipeHint.view);
                float x = at.centerX() + at.width() / 4f * (1f - 2f * hintOffset);
                canvas.drawText("\u2190", x, at.centerY(), hintPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The overlay takes every touch; a tap inside a hole goes to that hole's listener.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (Hole hole : holes) {
                    if (hole.clickListener != null && bounds(hole.view).contains(event.getX(), event.getY())) {
                        hole.clickListener.onClick(hole.view);
                        break;
                    }
                }
            }
            return true;
        }
    }
}
