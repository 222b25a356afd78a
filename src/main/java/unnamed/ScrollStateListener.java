/*
 * Turns list scroll callbacks into four events. Start and end come from the scroll state and are
 * deduplicated through the scrolling flag. Up and down come from position changes for AbsListView
 * or from the sign of dy for RecyclerView. One instance can serve both list kinds because both
 * feed the same start and end state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/**
 * Follows the scrolling of a list (a ListView or a RecyclerView) and tells when it starts and
 * stops scrolling and which way it moves: up (the content moves up, later items come in) or down.
 */
public abstract class ScrollStateListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
    /**
     * -1 means onScroll has not run yet, so the first call only records a baseline and fires no
     * direction.
     */
    private int lastFirstVisibleItem = -1;
    private int lastTop;
    private boolean scrolling;

    public abstract void onScrollStart();

    public abstract void onScrollEnd();

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        onStateChanged(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
        if (lastFirstVisibleItem >= 0) {
            // Example: item 3 with top -20, then item 3 with top -60, is up. A move to item 2 is
            // down. An unchanged place fires nothing.
            if (firstVisibleItem > lastFirstVisibleItem || (firstVisibleItem == lastFirstVisibleItem && top < lastTop)) {
                onScrollUp();
            } else if (firstVisibleItem < lastFirstVisibleItem || top > lastTop) {
                onScrollDown();
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
        lastTop = top;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onStateChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrollUp();
        } else if (dy < 0) {
            onScrollDown();
        }
    }

    private void onStateChanged(boolean scrolling) {
        // Repeated non-idle states, such as dragging and then settling, fire onScrollStart only
        // once.
        if (scrolling == this.scrolling) {
            return;
        }
        this.scrolling = scrolling;
        if (scrolling) {
            onScrollStart();
        } else {
            onScrollEnd();
        }
    }
}
