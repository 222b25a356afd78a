/*
 * Bottom tab container that paints a background drawable under its children and a top-layer
 * drawable over the last tab it registered, and that can stop child invalidations from travelling
 * upward. Tabs added through addTab are both kept in an ordered list and attached as children; the
 * list order decides which tab counts as last and what getTab returns. In the Normal bookshelf
 * mode it claims touches in the bottom tab strip near the left and right edges; in every other
 * mode it never intercepts.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.BookShelfController;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.NightModeAware;

import java.util.ArrayList;

import unnamed.ThemeColors;

public class NightAnimateMainTabFrameLayout extends FrameLayout implements NightModeAware
{

    /**
     * One-shot hook run after the next completed dispatchDraw, then dropped.
     */
    public interface DrawCallback
    {
        void onDrawn();
    }

    /**
     * While true, invalidateChildInParent returns null, so child redraw requests stop here.
     */
    private boolean invalidateBlocked = false;
    private Drawable backgroundDrawable;
    private Drawable topLayerDrawable;
    /**
     * Height of the bottom strip used by the touch-intercept test.
     */
    private int     tabBarHeight;
    private DrawCallback drawCallback;
    public boolean resetFlag;
    public boolean dirtyFlag;
    private Paint shadowPaint;
    private int shadowHeight;
    private ArrayList<View> tabViews;
    /**
     * Edge margin for the intercept test, 10 dp converted to pixels.
     */
    private int horizontalInset;
    private Paint topLinePaint;
    private Paint maskPaint;
    /**
     * Status bar height when the hosting ActivityBase reports a transparent status bar, otherwise
     * 0; it also stays 0 when the context is not an ActivityBase.
     */
    private int statusBarOffset;

    private void initViews()
    {
        topLinePaint = new Paint();
        topLinePaint.setStrokeWidth(1.0f);
        topLinePaint.setColor(0x20000000);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.argb(Math.round(153.0f), 0, 0, 0));

        Resources res = APP.getResources();
        tabBarHeight = res.getDimensionPixelSize(R.dimen.bookshelf_bottom_tab_height);
        backgroundDrawable = res.getDrawable(R.drawable.bottombar_bg);
        topLayerDrawable = res.getDrawable(R.drawable.local_book_bottom_layer);
        shadowHeight = res.getDimensionPixelSize(R.dimen.theme_shadow_up_height);
        horizontalInset = Util.dipToPixel(getResources(), 10);

        maskPaint = new Paint();
        maskPaint.setColor(ThemeColors.getMaskColor());

        if (getContext() instanceof ActivityBase) {
            ActivityBase act = (ActivityBase) getContext();
            statusBarOffset = act.isTransparentStatusBarAble() ? Util.getStatusBarHeight() : 0;
        }
    }

    public NightAnimateMainTabFrameLayout(Context context)
    {
        super(context);
        initViews();
    }

    public NightAnimateMainTabFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    public NightAnimateMainTabFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public void setDrawCallback(DrawCallback m)
    {
        drawCallback = m;
    }

    public ArrayList<View> getTabViews()
    {
        return tabViews;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // The background goes first so the children paint over it.
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
        // Notify once after the first draw
        if (drawCallback != null) {
            // The callback is cleared after one call, so a new one must be set for each later
            // notification.
            drawCallback.onDrawn();
            drawCallback = null;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // Draw the top layer over the last tab
        if (topLayerDrawable != null && tabViews != null && !tabViews.isEmpty()) {
            // The top layer is painted right after the last registered tab, so it covers that tab
            // but sits below any child drawn later.
            if (child == tabViews.get(tabViews.size() - 1)) {
                topLayerDrawable.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                topLayerDrawable.draw(canvas);
            }
        }
        return more;
    }


    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty)
    {
        // Returning null ends the upward walk of the invalidation, so ancestors are not asked to
        // redraw.
        return invalidateBlocked ? null : super.invalidateChildInParent(location, dirty);
    }

    @Override
    public void setInvalidateBlocked(boolean block)
    {
        invalidateBlocked = block;
        // On unblocking, the first child and this view are redrawn on the next animation frame to
        // catch up on requests dropped while blocked.
        if (!invalidateBlocked) {
            if (getChildCount() > 0) {
                ViewCompat.postInvalidateOnAnimation(getChildAt(0));
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void requestLayout()
    {
        super.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        boolean ret = false;
        BookShelfFragment.BookShelfMode mode = BookShelfController.getInstance().getMode();
        if (mode == BookShelfFragment.BookShelfMode.Normal) {
            int ex = (int) event.getX();
            int ey = (int) event.getY();
            // Example: with height 1000, tabBarHeight 100, width 720 and inset 30 px, touches at
            // (10, 950) or (700, 950) are taken here, while (300, 950) goes down the normal path.
            // Intercepting hands the rest of the gesture to this view's own onTouchEvent.
            if (ey > getHeight() - tabBarHeight && (ex < horizontalInset || ex > getWidth() - horizontalInset)) {
                ret = true;
            } else {
                ret = super.onInterceptTouchEvent(event);
            }
        }
        return ret;
    }

    public void addTab(View tab)
    {
        // The list is created lazily and stays null until the first tab; getTabCount and getTab
        // treat null as empty.
        if (tabViews == null) {
            tabViews = new ArrayList<View>();
        }
        tabViews.add(tab);
        addView(tab);
    }

    public void resetTabs()
    {
        if (tabViews != null) {
            // Only the list is cleared; the tab views stay attached as children, and no top layer
            // is painted until tabs are added again.
            tabViews.clear();
        }
        dirtyFlag = true;
        resetFlag = true;
    }

    public View getTab(int index)
    {
        // An index at or past the end, or having no tabs yet, yields null.
        if (tabViews != null && index < tabViews.size()) {
            return tabViews.get(index);
        }
        return null;
    }

    public int getTabCount()
    {
        return tabViews == null ? 0 : tabViews.size();
    }

    /**
     * This and the two overrides below widen protected ViewGroup methods to public with unchanged
     * behaviour, so outside code can add, detach and reattach children without a layout pass.
     */
    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout)
    {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void detachViewFromParent(View child)
    {
        super.detachViewFromParent(child);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params)
    {
        super.attachViewToParent(child, index, params);
    }
}
