/*
 * Drives a user's profile list by passing refresh, first-page and load-more calls to the injected
 * refresh presenter, always with one shared ListParam. The constructor registers this class as the
 * refresh presenter's completion listener. Each success result updates the hasMore flag and the
 * item count that callers read back. The result then reaches the view either as onLoadComplete,
 * when the list is empty, or as a refresh mode. The params supply only the sub type, which comes
 * from the profile tab.
 */
package com.wellatro.news.profile.client;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ListItem2;
import unnamed.ListParam;
import unnamed.ListResult;
import unnamed.ProfileFeedParams;

/**
 * Presenter of a user's profile list: loads the list's first page and the next ones through the
 * refresh presenter, and tells the view after each first page whether the list can load more,
 * or that it holds nothing.
 */
public class CProfileFeedPresenter extends BaseCProfileFeedPresenter
        implements RefreshPresenter.OnRefreshCompleteListener<ListItem2, ListResult> {
    private final RefreshPresenter<ListItem2, ListParam, ListResult> refreshPresenter;
    private final ProfileFeedParams params;
    /**
     * One instance is reused for every refresh and load-more call, so a call never builds a fresh
     * request.
     */
    private final ListParam request = new ListParam();
    private ProfileFeedView view;
    private boolean hasMore;
    /**
     * Holds the size of the most recent successful result only, so it is replaced each time rather
     * than added to.
     */
    private int feedCount;

    /**
     * @param utk the list's user, whom params name as well
     */
    public CProfileFeedPresenter(RefreshPresenter<ListItem2, ListParam, ListResult> refreshPresenter,
                                 ProfileFeedParams params, String utk) {
        this.refreshPresenter = refreshPresenter;
        this.params = params;
        refreshPresenter.setOnRefreshCompleteListener(this);
    }

    @Override
    public void setView(ProfileFeedView view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<ListItem2> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void refreshFeed() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void refreshList() {
        refreshFeed();
    }

    @Override
    public void loadFirstPage() {
        refreshFeed();
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(request);
    }

    @Override
    public void stopRefresh() {
        refreshPresenter.stopRefresh();
    }

    @Override
    public String getSubType() {
        return params.profileTab;
    }

    @Override
    public int getFeedCount() {
        return feedCount;
    }

    @Override
    public void onListEmpty() {
        // The view gets the same empty-list signal as a successful result that holds no items.
        if (view != null) {
            view.onLoadComplete();
        }
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void onRefreshSuccess(ListResult result) {
        hasMore = result.hasMore;
        // Both fields are set before the view check, so hasMore() and getFeedCount() stay current
        // even while no view is attached. For example, 5 items with hasMore false give feedCount 5
        // and applyRefreshMode(2). 0 items give feedCount 0 and onLoadComplete, whatever hasMore
        // says.
        feedCount = result.items.size();
        if (view == null) {
            return;
        }
        if (result.items.isEmpty()) {
            view.onLoadComplete();
        } else {
            view.applyRefreshMode(hasMore ? 0 : 2);
        }
    }

    @Override
    public void onRefreshFail(Throwable e) {
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Releases the refresh presenter; nothing else is cleared, and the view stays attached.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
    }
}
