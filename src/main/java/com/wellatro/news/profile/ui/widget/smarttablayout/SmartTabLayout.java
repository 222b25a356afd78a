/*
 * Binds a horizontally scrolling row of tabs to a ViewPager. setViewPager rebuilds the tabs in
 * TabStrip, one per adapter page, where a tap on a tab moves the pager to that page. It also
 * registers a listener that passes the scroll position and offset to the strip, which then
 * redraws. TabStrip.onDraw paints a divider across the full width and an indicator under the
 * selected tab, and slides the indicator toward the next tab during a swipe. setCustomTabView must
 * be called before setViewPager, because tabs are only built there.
 */
package com.wellatro.news.profile.ui.widget.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a ViewPager in a row: one tab per page (made by the tab provider when one is set),
 * a tap on a tab shows its page, and a line under the tabs marks the page shown, in the colors
 * the colorizer gives.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** Makes the view of the tab of one page. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    /** The colors of the line under a tab and of the line under the whole row. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private TabProvider tabProvider;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no scrollbar and fill-viewport on, a strip narrower than the screen is stretched to
        // the full width.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // A HorizontalScrollView takes one child, so every tab goes into this strip and the strip
        // draws the lines.
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider tabProvider) {
        this.tabProvider = tabProvider;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // The strip is the view that paints with the colorizer, so it is the one redrawn.
        tabStrip.invalidate();
    }

    /** Builds one tab per page of the pager and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager keeps its swipes from moving this indicator after a
        // switch.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        this.viewPager = viewPager;
        // Old tabs are cleared first. When the adapter is null the row stays empty and no listener
        // is registered.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (tabProvider != null) {
                // The returned view is added to the strip below, so the provider must not attach
                // it to a parent itself.
                tab = tabProvider.createTabView(tabStrip, i, adapter);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            // A final copy of i lets each tab's listener keep its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        // Only scrolling is followed. During a swipe the offset runs from 0 toward 1 as the next
        // page slides in.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Places the indicator under the current page at once, before any scroll event arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    /** The view of the tab at that position, or null. */
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    /** The row of tabs; it draws the line under the page shown. */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int dividerHeight;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // A LinearLayout without a background skips onDraw, so drawing has to be turned back
            // on.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // Lengths are in pixels. At density 3 the indicator is 6 and the divider 2. At density
            // 0.75 the divider rounds to 0, and the max keeps it at 1.
            indicatorHeight = Math.round(2 * density);
            dividerHeight = Math.max(1, Math.round(0.5f * density));
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            if (tabColorizer != null) {
                paint.setColor(tabColorizer.getDividerColor(selectedPosition));
                canvas.drawRect(0, height - dividerHeight, getWidth(), height, paint);
            }
            View selected = getChildAt(selectedPosition);
            // There is no indicator when the strip has no tab at this position or no colorizer is
            // set.
            if (selected == null || tabColorizer == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Interpolates between the two tabs. If tab 0 spans 0–100, tab 1 spans 100–250 and the
            // offset is 0.5, then left is 50 and right is 175.
            if (next != null && selectionOffset > 0f) {
                left += (next.getLeft() - left) * selectionOffset;
                right += (next.getRight() - right) * selectionOffset;
            }
            paint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
            // The indicator is drawn after the divider, so it covers the divider under the
            // selected tab.
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }
    }
}
