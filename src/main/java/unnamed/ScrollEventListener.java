package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * A scroll listener for lists (RecyclerView or AbsListView) that pauses image loading while the
 * list scrolls or flings, as chosen, and resumes it once the list stops. Every event is passed on
 * to the wrapped listener, if one is given.
 */
public class ScrollEventListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final ScrollEventListener wrapped;

    public ScrollEventListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this(pauseOnScroll, pauseOnFling, null);
    }

    public ScrollEventListener(boolean pauseOnScroll, boolean pauseOnFling, ScrollEventListener wrapped) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.wrapped = wrapped;
    }

    /** idle: resume; dragging and flinging: pause if asked for that state, else resume. */
    private void applyState(Context context, boolean idle, boolean dragging) {
        boolean pause = !idle && (dragging ? pauseOnScroll : pauseOnFling);
        if (pause) {
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        applyState(recyclerView.getContext(), newState == RecyclerView.SCROLL_STATE_IDLE,
                newState == RecyclerView.SCROLL_STATE_DRAGGING);
        if (wrapped != null) {
            wrapped.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (wrapped != null) {
            wrapped.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        applyState(view.getContext(), scrollState == SCROLL_STATE_IDLE,
                scrollState == SCROLL_STATE_TOUCH_SCROLL);
        if (wrapped != null) {
            wrapped.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (wrapped != null) {
            wrapped.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
