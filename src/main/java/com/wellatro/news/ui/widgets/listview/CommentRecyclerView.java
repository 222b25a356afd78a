/*
 * Relays the RecyclerView's scroll events to the ScrollListeners added through addScrollListener,
 * turning each scroll into a first visible position and a visible count read from a
 * LinearLayoutManager. Its other ScrollableList methods map onto RecyclerView calls, and
 * locateComment searches a CardListAdapter's rows for a comment by id and jumps to it. Position
 * lookups return -1 when the layout manager is not a LinearLayoutManager.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardListAdapter;
import unnamed.CardWrapper;
import unnamed.ScrollableList;

/**
 * The list of an article page or comment page: cards, titles and comments as rows of a
 * {@link CardListAdapter}, with a linear layout manager. As a {@link ScrollableList} it tells the
 * exposure reports which rows show.
 */
public class CommentRecyclerView extends RecyclerView implements ScrollableList {
    /**
     * Listeners in the order added; the relay calls them from last to first.
     */
    private final List<ScrollListener> scrollListeners = new ArrayList<>();

    public CommentRecyclerView(Context context) {
        this(context, null);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Walking backwards lets a listener remove itself during its call without making
                // the loop skip another listener.
                for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                    scrollListeners.get(i).onScrollStateChanged(CommentRecyclerView.this, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Nothing is computed when no one listens or no adapter is set, since the total
                // item count comes from the adapter.
                if (scrollListeners.isEmpty() || getAdapter() == null) {
                    return;
                }
                int first = getFirstVisiblePos();
                // Example: first 3 and last 7 give a count of 5. With a layout manager that is not
                // linear both are -1, so first is -1 and the count 1.
                int visibleCount = getLastVisiblePos() - first + 1;
                for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                    scrollListeners.get(i).onScrolled(CommentRecyclerView.this, first, visibleCount,
                            getAdapter().getItemCount(), dx, dy);
                }
            }
        });
    }

    /**
     * Scrolls to the row of comment (matched by id), if the list shows it.
     */
    public void locateComment(Comment comment) {
        if (comment == null || !(getAdapter() instanceof CardListAdapter)) {
            return;
        }
        CardListAdapter adapter = (CardListAdapter) getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CardWrapper<?> item = adapter.getItemAt(i);
            // A comment with a null id matches nothing; the first row with an equal id wins.
            if (item.data instanceof Comment && comment.id != null
                    && comment.id.equals(((Comment) item.data).id)) {
                scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public int getFirstVisiblePos() {
        LayoutManager layout = getLayoutManager();
        return layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).findFirstVisibleItemPosition() : -1;
    }

    @Override
    public int getLastVisiblePos() {
        LayoutManager layout = getLayoutManager();
        return layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).findLastVisibleItemPosition() : -1;
    }

    @Override
    public void smoothScrollToPositionFromTop(int position, int y) {
        // The row jumps without animation to sit y pixels below the top; with another layout
        // manager nothing happens.
        LayoutManager layout = getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layout).scrollToPositionWithOffset(position, y);
        }
    }

    /**
     * The rows have no separate headers.
     */
    @Override
    public int getHeaderCounts() {
        // With no headers, positions need no header offset.
        return 0;
    }

    @Override
    public void addScrollListener(ScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void removeScrollListener(ScrollListener listener) {
        // Only one entry is removed per call, so a listener added twice stays once.
        scrollListeners.remove(listener);
    }

    @Override
    public void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void scrollToTop() {
        scrollToPosition(0);
    }

    @Override
    public View getView() {
        return this;
    }
}
