/*
 * Keeps one ImageView tab per pager page inside a LinearLayout and follows the pager through a
 * single page-change listener. setViewPager attaches the listener and calls notifyDataSetChanged,
 * which rebuilds the tabs through the adapter's TabIconProvider methods. While pages scroll,
 * currentPosition and currentPositionOffset record the pager's state. onDraw slides the underline
 * from those values, and scrollToTab centres the tab. updateSelection dims the unselected tabs and
 * starts or stops animated icons.
 */
package com.obrara.smileyapplibrary.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrara.smileyapplibrary.R;

/**
 * Horizontally scrolling row of icon tabs for a ViewPager. The pager's adapter supplies the icons
 * through TabIconProvider; tapping a tab shows its page, and the tab of the current page is
 * underlined and kept in view.
 */
public class PagerSlidingTabStripCustom extends HorizontalScrollView {

    /**
     * Implemented by the pager adapter. Downloadable pages are shown with the icon at their Uri,
     * the others with their drawable; an animated icon runs while its tab is selected.
     */
    public interface TabIconProvider {
        Drawable getPageIcon(int position);

        Uri getIconUri(int position);

        boolean isAnimatedAt(int position);

        boolean isDownloadableAt(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint;
    private final int tabSize;
    private final int tabPadding;
    private final int indicatorHeight;

    private ViewPager pager;
    /**
     * Page on the left of an ongoing swipe and the fraction, 0 to 1, of the way to the next page.
     * The listener, onLayout and onDraw all share these values.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every frame of a swipe, so the underline and the scroll follow the finger;
            // which tab is selected changes only in onPageSelected.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the state snaps to the current page with no offset, so a
            // part-way value from the last frame is not left drawn.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToTab(currentPosition, 0f);
                invalidate();
            }
        }
    };

    public PagerSlidingTabStripCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row when the tabs are narrower than the strip.
        // setWillNotDraw(false) lets onDraw run for this ViewGroup, which draws the underline.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);

        float density = getResources().getDisplayMetrics().density;
        // 48, 8 and 3 dp in pixels; at density 2 a tab is 96 px wide with 16 px padding and a 6 px
        // underline.
        tabSize = Math.round(48 * density);
        tabPadding = Math.round(8 * density);
        indicatorHeight = Math.round(3 * density);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * The pager must already have its adapter, and that adapter must implement TabIconProvider.
     */
    public void setViewPager(ViewPager pager) {
        // Removes the listener from an earlier pager so that pager no longer moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from the adapter; call it after the adapter's page list changed.
     */
    public void notifyDataSetChanged() {
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // An adapter without TabIconProvider throws ClassCastException here.
        TabIconProvider icons = (TabIconProvider) adapter;
        tabsContainer.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, icons);
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateSelection(currentPosition);
    }

    private void addTab(final int position, TabIconProvider icons) {
        ImageView tab = new ImageView(getContext());
        tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tab.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
        // A downloadable page whose Uri is null gets a blank tab that can still be tapped.
        if (icons.isDownloadableAt(position)) {
            Uri uri = icons.getIconUri(position);
            if (uri != null) {
                tab.setImageURI(uri);
            }
        } else {
            tab.setImageDrawable(icons.getPageIcon(position));
        }
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab captures its own position, so tabs must be rebuilt through
                // notifyDataSetChanged whenever pages are added or removed.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(tabSize, LayoutParams.MATCH_PARENT));
    }

    private void updateSelection(int selected) {
        TabIconProvider icons = pager == null ? null : (TabIconProvider) pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ImageView tab = (ImageView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            // Unselected tabs are drawn at 60% opacity.
            tab.setAlpha(isSelected ? 1f : 0.6f);
            Drawable icon = tab.getDrawable();
            // An icon is started or stopped only when the provider marks it animated and its
            // drawable implements Animatable.
            if (icon instanceof Animatable && icons != null && icons.isAnimatedAt(i)) {
                if (isSelected) {
                    ((Animatable) icon).start();
                } else {
                    ((Animatable) icon).stop();
                }
            }
        }
        invalidate();
    }

    /**
     * Scrolls so the tab being moved to stays in view, offset by part of the way to the next tab.
     */
    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab: its left edge, plus the swipe offset, minus half the free space.
        // Example: a tab at 192 px, 96 px wide, in a 480 px strip with offset 0.5 gives 192 + 48 -
        // 192 = 48. Negative targets become 0, and HorizontalScrollView.scrollTo limits the right
        // end.
        int target = tab.getLeft() + Math.round(offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are known only after layout, so the scroll is applied again here, as after
        // notifyDataSetChanged adds tabs.
        scrollToTab(currentPosition, currentPositionOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Both edges move toward the next tab's edges, so the underline slides and can change
        // width between tabs of different sizes. The last tab has no next tab and keeps its own
        // edges.
        if (currentPositionOffset > 0f && next != null) {
            left = left + currentPositionOffset * (next.getLeft() - left);
            right = right + currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // Covers the bottom indicatorHeight pixels in the same coordinates as the tabs, so it
        // scrolls with them.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
