package com.wellatro.thor.presentation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterInterface;
import unnamed.EmptyViewHelper;
import unnamed.ScrollableList;

/**
 * The view of a refreshable list page: the list inside a pull-to-refresh layout, the view shown
 * while the first page loads, and the empty view shown when there is nothing (or the load failed).
 * Its refresh presenter hands it each page; the user's pull asks the presenter for a refresh, and
 * reaching the end of the list asks it for the next page (the page itself, when no refresh
 * presenter drives the view).
 */
public class RefreshView<Item> extends FrameLayout {
    /** How close to the last item the next page is asked for. */
    private static final int LOAD_MORE_THRESHOLD = 2;

    private final RefreshLayout refreshLayout;
    private final ProgressBar loadingView;
    private EmptyViewHelper listView;
    private AdapterInterface<Item> adapter;
    private IRefreshEmptyViewPresenter.EmptyView emptyView;
    private RefreshPresenter<Item, ?, ?> presenter;
    private OnLoadListener loadListener;
    private RefreshListener refreshListener;
    private OnForceRefreshCompleteListener stateListener;
    private BeforePullAnimationTriggerListener beforePullAnimationTriggerListener;
    private boolean allowLoadMore = true;
    private boolean hasMore = true;
    private boolean loadingMore;
    private long refreshStartTime;

    public RefreshView(Context context) {
        super(context);
        refreshLayout = new RefreshLayout(context);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    /**
     * The presenter the pulls and the end of the list are reported to.
     */
    public void setPresenter(RefreshPresenter<Item, ?, ?> presenter) {
        this.presenter = presenter;
    }

    /**
     * The page, asked for the refresh and the next page when no refresh presenter drives this
     * view.
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Puts the list inside the pull-to-refresh layout and watches it for its end.
     */
    public void setListView(EmptyViewHelper listView) {
        this.listView = listView;
        refreshLayout.setRefreshContent(listView);
        if (listView instanceof ScrollableList) {
            ((ScrollableList) listView).addScrollListener(new ScrollableList.ScrollListener() {
                @Override
                public void onScrolled(ScrollableList list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
                    checkLoadMore(list.getLastVisiblePos(), totalItemCount);
                }

                @Override
                public void onScrollStateChanged(ScrollableList list, int scrollState) {
                }
            });
        } else if (listView.getView() instanceof RecyclerView) {
            ((RecyclerView) listView.getView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.getChildCount() > 0) {
                        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                        checkLoadMore(layoutManager.getPosition(last), layoutManager.getItemCount());
                    }
                }
            });
        }
    }

    public void setAdapter(AdapterInterface<Item> adapter) {
        this.adapter = adapter;
    }

    /**
     * The view shown over the list when it has nothing to show.
     */
    public void setEmptyView(IRefreshEmptyViewPresenter.EmptyView emptyView) {
        if (this.emptyView != null) {
            removeView(this.emptyView.getView());
        }
        this.emptyView = emptyView;
        if (emptyView != null) {
            emptyView.getView().setVisibility(GONE);
            addView(emptyView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnForceRefreshCompleteListener(OnForceRefreshCompleteListener listener) {
        this.stateListener = listener;
    }

    public void setBeforePullAnimationTriggerListener(BeforePullAnimationTriggerListener listener) {
        this.beforePullAnimationTriggerListener = listener;
    }

    /**
     * Shows this header above the list while it is pulled or refreshing.
     */
    public void setRefreshHeader(IRefreshHeaderPresenter.RefreshHeaderView header) {
        refreshLayout.setHeaderView(header.getView());
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Whether reaching the end of the list asks for the next page.
     */
    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
    }

    /**
     * Whether a pull starts a refresh.
     */
    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        refreshLayout.setPullEnabled(allowPullToRefresh);
    }

    /**
     * Turns the pull-to-refresh layout on or off as a whole.
     */
    public void setEnableRefreshLayout(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /**
     * The user pulled the list: the refresh listener is told, then the presenter starts the
     * refresh.
     */
    private void startRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        if (presenter != null) {
            presenter.triggerRefresh();
        } else if (loadListener != null) {
            loadListener.onRefresh();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void checkLoadMore(int lastVisiblePosition, int totalItemCount) {
        if (!allowLoadMore || !hasMore || loadingMore || (presenter == null && loadListener == null)
                || refreshLayout.isRefreshing() || adapter == null || adapter.isEmpty()) {
            return;
        }
        if (lastVisiblePosition >= totalItemCount - 1 - LOAD_MORE_THRESHOLD) {
            loadingMore = true;
            notifyFooterState(RefreshState.NONE, RefreshState.REFRESHING);
            if (presenter != null) {
                presenter.triggerLoadMore();
            } else {
                loadListener.onLoadMore();
            }
        }
    }

    // ---- what the refresh presenter shows

    public void onRefreshStart() {
        refreshStartTime = SystemClock.elapsedRealtime();
        hideEmpty();
        if (adapter == null || adapter.isEmpty()) {
            // A first load shows the loading view, not the header.
            loadingView.setVisibility(VISIBLE);
        } else if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        notifyState(RefreshState.NONE, RefreshState.REFRESHING);
    }

    public void onRefreshComplete(List<Item> items, boolean hasMore) {
        this.hasMore = hasMore;
        setData(items);
        finishRefresh();
        reportDuration(true);
    }

    public void onRefreshFail(Throwable e) {
        finishRefresh();
        showError(e);
        reportDuration(false);
    }

    public void onLoadMoreComplete(List<Item> items, boolean hasMore) {
        this.hasMore = hasMore;
        setData(items);
        finishLoading();
    }

    /**
     * A failed next page (an empty one among them) ends the paging until the next refresh.
     */
    public void onLoadMoreFail(Throwable e) {
        hasMore = false;
        finishLoading();
    }

    public void onUpdateComplete(List<Item> items) {
        setData(items);
    }

    // ---- states the pages set themselves

    /**
     * Shows the items; null shows an empty list. The adapter gets its own copy, so later changes
     * to the presenter's list reach it only through the next call.
     */
    public void setData(List<Item> items) {
        if (adapter == null) {
            return;
        }
        adapter.setData(items != null ? new ArrayList<>(items) : new ArrayList<Item>(), hasMore);
        if (adapter.isEmpty()) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    /**
     * Ends a refresh: the header closes and the loading view goes.
     */
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
        hideLoading();
        notifyState(RefreshState.REFRESHING, RefreshState.NONE);
    }

    /**
     * Ends a next-page load, so the end of the list may ask for another.
     */
    public void finishLoading() {
        if (loadingMore) {
            loadingMore = false;
            notifyFooterState(RefreshState.REFRESHING, RefreshState.NONE);
        }
        hideLoading();
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showContent() {
        hideEmpty();
        refreshLayout.setVisibility(VISIBLE);
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.getView().setVisibility(VISIBLE);
        }
    }

    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.getView().setVisibility(GONE);
        }
    }

    /**
     * After a failed load: a list with items keeps them; an empty list shows the empty view.
     */
    public void showError(Throwable e) {
        if (adapter == null || adapter.isEmpty()) {
            showEmptyView();
        }
    }

    public void hideError() {
        hideEmpty();
    }

    public void onError(Throwable e) {
        showError(e);
    }

    private void notifyState(RefreshState from, RefreshState to) {
        if (stateListener != null) {
            stateListener.onStateChanged(isPortrait(), from, to);
            stateListener.onHeaderStateChanged(isPortrait(), from, to);
        }
    }

    private void notifyFooterState(RefreshState from, RefreshState to) {
        if (stateListener != null) {
            stateListener.onFooterStateChanged(isPortrait(), from, to);
        }
    }

    private void reportDuration(boolean success) {
        if (stateListener != null && refreshStartTime > 0) {
            stateListener.reportRefreshDuration(SystemClock.elapsedRealtime() - refreshStartTime, success);
        }
        refreshStartTime = 0;
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Told when the user pulls the list to refresh it.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Follows the refresh: the list's, its header's and its footer's states, and how long each
     * refresh took.
     */
    public interface OnForceRefreshCompleteListener {
        void onStateChanged(boolean portraitMode, RefreshState from, RefreshState to);

        void onHeaderStateChanged(boolean portraitMode, RefreshState from, RefreshState to);

        void onFooterStateChanged(boolean portraitMode, RefreshState from, RefreshState to);

        void reportRefreshDuration(long totalTime, boolean success);
    }

    /**
     * The page a view asks for loads when no refresh presenter drives it.
     */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Set by a page that acts before the pull animation starts.
     */
    public interface BeforePullAnimationTriggerListener {
    }
}
