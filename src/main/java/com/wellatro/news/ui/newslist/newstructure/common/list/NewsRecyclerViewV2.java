/*
 * A RecyclerView-based ScrollableList for news feeds. One OnScrollListener passes state changes
 * through unchanged. On each scroll it computes the first visible position, the visible count and
 * the total item count for every ScrollListener added through addScrollListener. A scroll with dy
 * above 20 also posts a FloatWindowEvent on the default EventBus. Visible positions are read from
 * the layout manager, so a supported layout manager and an adapter must be set before scrolling
 * starts.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.FloatWindowEvent;
import unnamed.NewsAdapter;
import unnamed.RecyclerViewScrollAdapter;
import unnamed.ScrollEventListener;
import unnamed.ScrollableList;

public class NewsRecyclerViewV2 extends RefreshWithFooterRecyclerView implements ScrollableList {

    /**
     * Created lazily. It holds the listener added in initView plus any added later.
     */
    private List<ScrollListener> scrollListeners;

    public NewsRecyclerViewV2(Context context) {
        super(context);
        initView();
    }

    public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setFocusable(true);

        OnScrollListener listener = new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Unlike NewsListViewV2, newState is passed through with RecyclerView's own
                // values.
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                        scrollListeners.get(i).onScrollStateChanged(NewsRecyclerViewV2.this, newState);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                        // Positions are recomputed for each listener, so each one sees the values
                        // current at the moment it is called.
                        int firstVisibleItem = getFirstVisiblePos();
                        int lastVisibleItem = getLastVisiblePos();
                        // For example, first position 3 and last position 7 give 5 visible items.
                        int visibleItemCount = lastVisibleItem - firstVisibleItem + 1;
                        // When both positions are 0 the count becomes 0 rather than the 1 the
                        // formula gives.
                        if (firstVisibleItem == 0 && lastVisibleItem == 0)
                            visibleItemCount = 0;
                        // getItemCount is called on the adapter directly, so an adapter must be
                        // set before any scroll.
                        int itemCount = getAdapter().getItemCount();
                        scrollListeners.get(i).onScrolled(NewsRecyclerViewV2.this,
                                firstVisibleItem, visibleItemCount, itemCount, dx, dy);
                    }
                }

                // 这里hardcode了一下，有需要再修改
                if (dy > 20) {
                    // Posted on every scroll callback with dy over 20 pixels, so one long scroll
                    // can post many events.
                    EventBus.getDefault().post(new FloatWindowEvent());
                }
            }
        };
        addOnScrollListener(listener);

        ScrollEventListener recyclerViewListener = new ScrollEventListener(false, true);
        // Added first, so the reverse loops notify this adapted listener after every listener
        // added later.
        addScrollListener(new RecyclerViewScrollAdapter(recyclerViewListener));
    }

    @Override
    public void addScrollListener(ScrollListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    @Override
    public void removeScrollListener(ScrollListener listener) {
        if (scrollListeners != null) {
            scrollListeners.remove(listener);
        }
    }

    @Override
    public void smoothScrollToPositionFromTop(int position, int offset) {

    }

    @Override
    public int getFirstVisiblePos() {
        LayoutManager layout = getLayoutManager();
        // Stays -1 when no layout manager is set or it is of another type.
        int result = -1;
        if (layout instanceof LinearLayoutManager) {
            result = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();
        } else if (layout instanceof GridLayoutManager) {
            result = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] positions = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
            ((StaggeredGridLayoutManager) layout).findFirstVisibleItemPositions(positions);
            // Each span of a staggered grid reports its own first visible position; only span 0's
            // value is used.
            result = positions[0];
        }
        return result;
    }

    @Override
    public int getLastVisiblePos() {
        LayoutManager layout = getLayoutManager();
        int result = -1;
        if (layout instanceof LinearLayoutManager) {
            result = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof GridLayoutManager) {
            result = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] positions = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
            ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(positions);
            // For the last position, the value of the final span is used.
            result = positions[positions.length - 1];
        }
        return result;
    }

    @Override
    public int getHeaderCounts() {
        // Always 0, so this view counts no header items.
        return 0;
    }

    public void setNewsAdapter(NewsAdapter adapter) {
        // The cast requires the NewsAdapter to also be a RecyclerView.Adapter. The adapter then
        // receives a back reference to this list.
        setAdapter((RecyclerView.Adapter) adapter);
        adapter.setListView((ScrollableList) this);
    }

    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setNewsItemAnimator(@Nullable RecyclerView.ItemAnimator animator) {
        setItemAnimator(animator);
    }

    public void addDecoration(@Nullable RecyclerView.ItemDecoration decoration) {
        // A null decoration is ignored rather than passed to addItemDecoration.
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

    @Override
    public void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void scrollToTop() {
        // Jumps without animation, and needs a layout manager to be set.
        getLayoutManager().scrollToPosition(0);
    }

    @Override
    public View getView() {
        return this;
    }
}
