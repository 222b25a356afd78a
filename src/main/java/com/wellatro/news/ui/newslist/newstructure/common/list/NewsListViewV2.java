/*
 * A ListView that acts as a ScrollableList for news feeds. It registers its own OnScrollListener
 * with the parent class once, then fans each scroll event out to two lists. ScrollListeners added
 * through addScrollListener get a mapped 0/1/2 state and -1 deltas. Plain OnScrollListeners are
 * appended by setOnScrollListener instead of replacing one another, and they receive the raw
 * ListView values. Starting a touch scroll also hides the soft keyboard and takes focus.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbsListViewScrollAdapter;
import unnamed.NewsAdapter;
import unnamed.ScrollEventListener;
import unnamed.ScrollableList;

public class NewsListViewV2 extends ListView implements ScrollableList {

    /**
     * Created lazily. It holds the listener added in initView plus any added later.
     */
    private List<ScrollListener> scrollListeners;
    /**
     * Holds the listeners passed to setOnScrollListener; each call adds one more.
     */
    private List<AbsListView.OnScrollListener> externalScrollListeners;

    public NewsListViewV2(Context context) {
        super(context);
        initView();
    }

    public NewsListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsListViewV2(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setDivider(null);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        setHeaderDividersEnabled(false);
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setCacheColorHint(0);
        setFocusable(true);
        // Must go to super, because this class's setOnScrollListener only appends to
        // externalScrollListeners and would never register the dispatcher with ListView.
        super.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 = idle, 1 = touch scroll, 2 = fling
                int mState;
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    mState = 0;
                } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    mState = 2;
                } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // Hiding the keyboard and requesting focus moves focus away from any text
                    // field once the user starts dragging.
                    hideSoftInput();
                    requestFocus();
                    mState = 1;
                } else {
                    mState = 0;
                }
                if (scrollListeners != null) {
                    // Iterating from the end notifies the most recently added listener first, and
                    // a listener that removes itself during the callback does not cause the next
                    // one to be skipped.
                    for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                        scrollListeners.get(i).onScrollStateChanged(NewsListViewV2.this, mState);
                    }
                }
                if (externalScrollListeners != null) {
                    for (int i = externalScrollListeners.size() - 1; i >= 0; --i) {
                        externalScrollListeners.get(i).onScrollStateChanged(view, scrollState);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                        // ListView supplies no pixel deltas, so -1 is passed for both dx and dy.
                        scrollListeners.get(i).onScrolled(NewsListViewV2.this, firstVisibleItem, visibleItemCount, totalItemCount, -1, -1);
                    }
                }
                if (externalScrollListeners != null) {
                    for (int i = externalScrollListeners.size() - 1; i >= 0; --i) {
                        externalScrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            }

            private void hideSoftInput() {
                InputMethodManager imm = (InputMethodManager) NewsListViewV2.this.
                        getContext().getSystemService(Context.
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });


        ScrollEventListener viewListener = new ScrollEventListener(false, true);
        // Added first, so the reverse loops notify this adapted listener after every listener
        // added later.
        addScrollListener(new AbsListViewScrollAdapter(viewListener));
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
    public void scrollToPosition(int position) {
        // Scrolls with animation, whereas scrollToTop jumps without one.
        smoothScrollToPosition(position);
    }

    @Override
    public int getFirstVisiblePos() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePos() {
        return getLastVisiblePosition();
    }

    @Override
    public int getHeaderCounts() {
        return getHeaderViewsCount();
    }

    public void setNewsAdapter(NewsAdapter adapter) {
        // The cast requires the NewsAdapter to also be a ListAdapter. The adapter then receives a
        // back reference to this list.
        setAdapter((ListAdapter) adapter);
        adapter.setListView((ScrollableList) this);
    }

    @Override
    public void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void scrollToTop() {
        setSelection(0);
    }

    @Override
    public ListView getView() {
        return this;
    }

    /**
     * Appends rather than replaces, so several callers can all listen.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        if (externalScrollListeners == null) {
            externalScrollListeners = new ArrayList<>();
        }
        externalScrollListeners.add(l);
    }
}
