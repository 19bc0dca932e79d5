// Stand-in for Spotlight (com.wooplr:Spotlight): com.wooplr.spotlight.SpotlightView.
package com.wooplr.spotlight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.prefs.PreferencesManager;
import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * A plain mask over the activity with a ringed hole around one view and a heading and sub-heading
 * beside it; it shows once per usage id. The mask fades in (intro duration), then, after the line
 * duration, the texts fade in. Back is left to the activity, which calls dismiss().
 */
public class SpotlightView extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;
    private View target;
    private long introAnimationDuration;
    private long fadeinTextDuration;
    private long lineAnimDuration;
    private boolean performClick;
    private boolean dismissOnTouch;
    private boolean dismissAfterShown;
    private SpotlightListener listener;
    private String usageId;
    private boolean shown;

    private SpotlightView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(2));
        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setAlpha(0f);
        int padding = (int) dp(16);
        texts.setPadding(padding, padding, padding, padding);
        heading = new TextView(activity);
        subHeading = new TextView(activity);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Target circle in this view's coordinates: x, y, radius. */
    private float[] targetCircle() {
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + dp(8);
        return new float[]{at[0] - own[0] + target.getWidth() / 2f, at[1] - own[1] + target.getHeight() / 2f, radius};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The texts go below the circle when it is in the upper half, else above it.
        float[] circle = targetCircle();
        texts.setTranslationY(circle[1] < getHeight() / 2f
                ? circle[1] + circle[2]
                : circle[1] - circle[2] - texts.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] circle = targetCircle();
        Path mask = new Path();
        mask.addCircle(circle[0], circle[1], circle[2], Path.Direction.CW);
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mask, maskPaint);
        // Only a ring is drawn here; the library animates a line and arc from the target to the
        // texts in the lineAndArcColor.
        canvas.drawCircle(circle[0], circle[1], circle[2], ringPaint);
    }

    private void show(Activity activity) {
        PreferencesManager preferences = new PreferencesManager(activity);
        if (preferences.isDisplayed(usageId)) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preferences.setDisplayed(usageId);
        setAlpha(0f);
        animate().alpha(1f).setDuration(introAnimationDuration);
        texts.animate().alpha(1f).setStartDelay(introAnimationDuration + lineAnimDuration).setDuration(fadeinTextDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        shown = true;
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mask takes every touch; a tap acts once the spotlight is fully shown, or at once
        // unless enableDismissAfterShown was set.
        if (event.getAction() == MotionEvent.ACTION_UP && (shown || !dismissAfterShown)) {
            float[] circle = targetCircle();
            if (performClick && Math.hypot(event.getX() - circle[0], event.getY() - circle[1]) <= circle[2]) {
                target.performClick();
            }
            if (dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }

    /** Removes the spotlight and tells the listener. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final SpotlightView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            view.introAnimationDuration = duration;
            return this;
        }

        /** The mask of this stand-in always fades in; there is no circular reveal. */
        public Builder enableRevealAnimation(boolean enabled) {
            return this;
        }

        /** A tap on the circle also clicks the target. */
        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            view.fadeinTextDuration = duration;
            return this;
        }

        public Builder headingTvColor(int color) {
            view.heading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            view.heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder headingTvText(CharSequence text) {
            view.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            view.subHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            view.subHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder subHeadingTvText(CharSequence text) {
            view.subHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            view.maskPaint.setColor(color);
            return this;
        }

        public Builder target(View target) {
            view.target = target;
            return this;
        }

        /** The pause between the mask and the texts. */
        public Builder lineAnimDuration(long duration) {
            view.lineAnimDuration = duration;
            return this;
        }

        /** The colour of the ring around the target. */
        public Builder lineAndArcColor(int color) {
            view.ringPaint.setColor(color);
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** Back is handled by the activity, which calls dismiss(). */
        public Builder dismissOnBackPress(boolean dismissOnBackPress) {
            return this;
        }

        /** Touches act only once the spotlight is fully shown. */
        public Builder enableDismissAfterShown(boolean enabled) {
            view.dismissAfterShown = enabled;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            view.listener = listener;
            return this;
        }

        /** The id under which the spotlight is remembered as shown; it then never shows again. */
        public Builder usageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public SpotlightView show() {
            view.show(activity);
            return view;
        }
    }
}
