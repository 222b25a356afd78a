/*
 * Hosts a video container and keeps it lined up over a target thumbnail by scrolling its own
 * content rather than moving itself. showOver records the target, sizes the container and its
 * children to the target, and registers layout and scroll-changed listeners on the target's view
 * tree. Each of those callbacks realigns through moveToVideoThumbnail, which also asks
 * VideoManager to hide or reshow the video as the target leaves or re-enters the screen, but only
 * while the tracking flag is on. List, pager and refresh-layout adapters pass scroll and page
 * events on to VideoManager, while overlay and layer views are attached inside the container with
 * their click targets.
 */
package com.wellatro.video.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.controller.VideoClickCollectFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.LogWrapper;
import unnamed.OnContentScrollListener;
import unnamed.VideoClickTarget;
import unnamed.ScrollStateListener;
import unnamed.ViewUtil;
import unnamed.VideoOverlay;
import unnamed.IFloatView;
import unnamed.VideoLayer;

public class FloatView extends FrameLayout implements IFloatView {
    public static final String TAG = FloatView.class.getSimpleName();
    private VideoOverlay overlay;
    private VideoClickCollectFrameLayout container;
    private int lastViewWidth;
    private int lastViewHeight;
    private boolean tracking;
    private int savedScrollX;
    private int savedScrollY;
    private boolean wasScrolled;
    private View targetView;
    private boolean wasTargetShown;
    private TouchListener touchListener;
    private VideoVisibleListener visibleListener;
    private PageChangeWrapper pageChangeListener;
    private ScrollStateListener scrollListener;
    private ScrollWatcher scrollWatcher;
    /**
     * Mirrors the layers last passed to setChildItems, so that the next call can remove exactly
     * those views from the container before attaching new ones.
     */
    private final Collection<VideoLayer> childItems = new ArrayList<>(4);
    /**
     * When false, showOver skips the scroll-changed listener, so the container is realigned only
     * on layout passes of the target's tree.
     */
    private boolean scrollDetectionEnabled = true;

    public void setEnableScrollDetection(boolean enable) {
        scrollDetectionEnabled = enable;
    }

    private static void log(String msg) {
        // only logs when the log level is verbose
        if (LogWrapper.getLogLevel() <= Log.VERBOSE) LogWrapper.logError(TAG, msg);
    }

    /**
     * Detaching first lets a view move here from another ViewGroup, since addView throws when the
     * child still has a parent.
     */
    private static void attachView(ViewGroup parent, View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewManager) child.getParent()).removeView(child);
        }
        parent.addView(child);
    }

    public FloatView(Context context) {
        super(context);
        inflateLayout();
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_float_view, this, true);
        container = (VideoClickCollectFrameLayout) findViewById(R.id.video_view_container);
    }

    /**
     * A small call saves the current scroll offset and scrolls to 0,0; a later non-small call
     * restores it. A non-small call with no earlier small call restores 0,0, the default field
     * values. The container and each direct child then get the given size.
     */
    public void resizeContainer(final boolean small, final int width, final int height) {
        if (small) {
            savedScrollX = getScrollX();
            savedScrollY = getScrollY();
            scrollTo(0, 0);
        } else {
            scrollTo(savedScrollX, savedScrollY);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.width = width;
        lp.height = height;
        container.setLayoutParams(lp);
        final int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = container.getChildAt(i);
            lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.width = width;
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    public void showOver(View targetView, int width, int height) {
        // Drops the old target's scroll and layout listeners so that repeated calls leave only one
        // of each registered.
        if (this.targetView != null) {
            // Drops the scroll and layout listeners from the previous target so repeated calls don't
            // leave one registered per earlier target.
            this.targetView.getViewTreeObserver().removeOnScrollChangedListener(targetScrollListener);
            removeLayoutListener();
        }
        setVisibility(View.VISIBLE);
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // Resizes only for a nonzero size outside fullscreen that differs from the last one, so a
        // second call at 640×360 after 640×360 skips the relayout.
        if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen() && (lastViewHeight != height || lastViewWidth != width)) {
            resizeChildren(width, height);
        }
        lastViewWidth = width;
        lastViewHeight = height;
        this.targetView = targetView;
        // Runs before enableTracking below, so it aligns only if tracking was already on. With
        // reshow false it never hides or shows the video, only scrolls.
        moveToVideoThumbnail(false, targetView);
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(targetLayoutListener);
        // Seeds the visibility state so the first callback sees a real transition rather than the
        // previous target's state.
        wasTargetShown = targetView.isShown();
        wasScrolled = false;
        enableTracking();
        if (scrollDetectionEnabled)
            this.targetView.getViewTreeObserver().addOnScrollChangedListener(targetScrollListener);
    }

    private void resizeChildren(int width, int height) {
        if (container != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
            lp.width = width;
            lp.height = height;
            container.setLayoutParams(lp);

            final int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = container.getChildAt(i);
                lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                lp.width = width;
                lp.height = height;
                v.setLayoutParams(lp);
            }
        }
    }

    public void enableTracking() {
        tracking = true;
    }

    public void disableTracking() {
        tracking = false;
    }

    public void removeLayoutListener() {
        if (targetView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(targetLayoutListener);
            } else {
                //noinspection deprecation
                targetView.getViewTreeObserver().removeGlobalOnLayoutListener(targetLayoutListener);
            }
        }
    }

    /**
     * On each layout pass of the target's tree, re-reads the target size and resizes under the
     * same guard as showOver. It then realigns with reshow on, so layout changes can also hide or
     * reshow the video.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener targetLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (targetView != null) {
                int w = targetView.getWidth();
                int h = targetView.getHeight();
                if (w != 0 && h != 0 && !VideoManager.getInstance().isFullScreen() &&
                        (lastViewHeight != h || lastViewWidth != w)) {
                    resizeChildren(w, h);
                    lastViewWidth = w;
                    lastViewHeight = h;
                }
                moveToVideoThumbnail(true, targetView);
            }
        }
    };

    // Scrolls this view so the video container lines up with the thumbnail, hiding or reshowing the video as it leaves or enters the screen
    private void moveToVideoThumbnail(boolean reshow, View thumbnail) {
        if (!tracking) return;
        if (thumbnail == null) return;
        if (VideoManager.getInstance().isFullScreen()) return;
        int[] location = new int[2];
        thumbnail.getLocationOnScreen(location);
        final boolean isShown = ViewUtil.isVisibleOnScreen(thumbnail);
        log("moveViewToVideoThumbnailLocation: isShown" + isShown);
        if (isShown) {
            // Reshows only when the target was hidden on the previous check, the call came from a
            // callback, and small-window mode is off. Moving between two visible states never
            // calls showVideo.
            if (!wasTargetShown && reshow && !VideoManager.getInstance().isSmallWindow()) {
                VideoManager.getInstance().showVideo();
                log("moveViewToVideoThumbnailLocation: reshow");
            }
            int[] location2 = new int[2];
            container.getLocationOnScreen(location2);
            // Scrolls by the gap between container and thumbnail. For example, a container at y
            // 500 and a thumbnail at y 300 give scrollBy(0, 200), which shifts the content up 200
            // pixels so the container lands at 300.
            scrollBy(location2[0] - location[0], location2[1] - location[1]);
        } else {
            if (wasTargetShown && reshow && !VideoManager.getInstance().isSmallWindow()) {
                VideoManager.getInstance().hideVideo();
                log("moveViewToVideoThumbnailLocation: hide");
            }
        }
        // Saved on every pass that gets past the guards, so hide and reshow fire only on edges and
        // not on each scroll event.
        wasTargetShown = isShown;
    }

    private final ViewTreeObserver.OnScrollChangedListener targetScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            moveToVideoThumbnail(true, targetView);
        }
    };

    private void attachListView(AbsListView absListView) {
        if (absListView != null) {
            attachListView(absListView, null);
        }
    }

    /**
     * All lists share one watcher, so attaching a second list replaces the delegate the first list
     * forwards to. setOnScrollListener replaces any listener already on the list, which is why the
     * caller's listener is kept as a delegate instead.
     */
    private void attachListView(AbsListView absListView, AbsListView.OnScrollListener onScrollListener) {
        if (absListView != null) {
            if (scrollWatcher == null) {
                scrollWatcher = new ScrollWatcher();
            }
            scrollWatcher.setScrollDelegate(onScrollListener);
            absListView.setOnScrollListener(scrollWatcher);
        }
    }

    @Deprecated
    public void attachRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (scrollWatcher == null) {
                scrollWatcher = new ScrollWatcher();
            }
            // Uses the shared watcher; addOnScrollListener adds it alongside listeners already on
            // the view rather than replacing them.
            recyclerView.addOnScrollListener(scrollWatcher);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears VideoManager's intercept flag at the start of every gesture, before children get
        // the down event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            VideoManager.getInstance().setTouchIntercepted(false);
        }
        if (touchListener != null) {
            // The listener only observes events; its result cannot consume them, so dispatch
            // always continues below.
            touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEvent(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setOnVideoViewVisibleListener(VideoVisibleListener visibleListener) {
        this.visibleListener = visibleListener;
    }

    public interface VideoVisibleListener {
        void onVideoVisible();
    }

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    @Deprecated
    public void attachRefreshLayout(RefreshLayout refreshLayout) {
        // Content scrolls realign with reshow on. Only list or recycler content also gets a scroll
        // watcher; other content types rely on this callback alone.
        refreshLayout.setOnContentScrollListener(new OnContentScrollListener() {
            @Override
            public void onContentScroll() {
                moveToVideoThumbnail(true, targetView);
            }
        });
        View view = refreshLayout.getRefreshContent().getView();
        if (view instanceof AbsListView) {
            attachListView((AbsListView) view);
        } else if (view instanceof RecyclerView) {
            attachRecyclerView((RecyclerView) view);
        }
    }

    public void attachViewPager(ViewPager viewPager) {
        attachViewPager(viewPager, null);
    }

    public void attachViewPager(ViewPager viewPager, ViewPager.OnPageChangeListener onPageChangeListener) {
        // Creates a new wrapper on each call and does not store it in pageChangeListener.
        // setOnPageChangeListener replaces any listener the pager already had.
        viewPager.setOnPageChangeListener(new PageChangeWrapper(onPageChangeListener));
    }

    /**
     * Lazily builds one wrapper with no delegate, for callers that register it with the pager
     * themselves.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeWrapper(null);
        }
        return pageChangeListener;
    }

    /**
     * Kept apart from scrollWatcher, so a list registered through this getter does not share the
     * delegate set by attachListView.
     */
    public AbsListView.OnScrollListener getOnScrollListener() {
        if (scrollListener == null) {
            scrollListener = new ScrollWatcher();
        }
        return scrollListener;
    }

    /**
     * Overlays that are not views are ignored, and passing the current overlay again is a no-op.
     * Otherwise the old overlay view is removed before the new one is attached.
     */
    public void setOverlay(VideoOverlay newOverlay) {
        if (!(newOverlay instanceof View)) return;
        if (overlay != newOverlay) {
            container.removeView((View) overlay);
            attachView(container, (View) newOverlay);
            overlay = newOverlay;
        }
    }

    public void setChildItems(List<VideoLayer> items) {
        // List equality compares elements in order, so the same layers in a new order still
        // trigger a full detach and reattach.
        final boolean equal = childItems.equals(items);
        if (!equal) {
            // Click targets are rebuilt only from items that are both views and click targets, in
            // list order.
            container.clearClickTargets();
            for (VideoLayer item : childItems) {
                if (item instanceof View) {
                    container.removeView((View) item);
                }

            }
            for (VideoLayer item : items) {
                if (item instanceof View) {
                    attachView(container, (View) item);
                    if (item instanceof VideoClickTarget) {
                        container.addClickTarget((VideoClickTarget) item);
                    }
                }
            }
            // Stores every item, including ones that are not views, so the next equality check
            // covers the whole list.
            childItems.clear();
            childItems.addAll(items);
        }
    }

    @Override
    public void removeAllViews() {
        // Clears only the container's contents; the inflated container stays attached to this
        // view, so later overlays and layers can still be added.
        container.removeAllViews();
        container.clearClickTargets();
        childItems.clear();
        overlay = null;
    }

    /**
     * Gets scroll callbacks from lists and recycler views, sends each onScroll on to an optional
     * delegate, and reports scrolls in either direction to VideoManager.
     */
    class ScrollWatcher extends ScrollStateListener {

        private AbsListView.OnScrollListener scrollDelegate;

        public void setScrollDelegate(AbsListView.OnScrollListener scrollDelegate) {
            this.scrollDelegate = scrollDelegate;
        }

        private ScrollWatcher() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (scrollDelegate != null) {
                scrollDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStart() {
        }

        @Override
        public void onScrollEnd() {
            log("afterScroll: ");
        }

        @Override
        public void onScrollUp() {
            // Both directions are handled the same way, and VideoManager is told only when the
            // context is an Activity itself, not a wrapper around one.
            wasScrolled = true;
            if (getContext() instanceof Activity) {
                VideoManager.getInstance().onListScrolled((Activity) getContext());
            }
        }

        @Override
        public void onScrollDown() {
            wasScrolled = true;
            if (getContext() instanceof Activity) {
                VideoManager.getInstance().onListScrolled((Activity) getContext());
            }
        }
    }

    @NBSInstrumented
    class PageChangeWrapper implements ViewPager.OnPageChangeListener {

        ViewPager.OnPageChangeListener delegate;

        PageChangeWrapper(ViewPager.OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        private int selectedPage;
        private int previousPage;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The enter and exit calls bracket the whole handler, so the delegate and VideoManager
            // work both fall inside the measured span.
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            selectedPage = position;
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
            VideoManager.getInstance().onPageChanged();
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Fires only when the page has changed since the last idle. previousPage starts at
                // 0, so settling on page 0 at first stays quiet, while a swipe from 0 to 1 fires
                // once on idle and a drag that snaps back fires nothing.
                if (previousPage != selectedPage && visibleListener != null) {
                    visibleListener.onVideoVisible();
                }
                previousPage = selectedPage;
            }
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }
}
