package com.wellatro.news.profile.client;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.DataManager;
import unnamed.FollowingFeedUseCase;
import unnamed.ListItem2;
import unnamed.ModelParam;
import unnamed.ModelResult;
import unnamed.ProfileFeedParams;

/**
 * Presenter of the feed of what the user's friends did: loads its first page and the next ones
 * through the refresh presenter, and tells the view after each first page whether the feed can
 * load more, or that it holds nothing. The following-feed use case and the data manager are set
 * after it is made (MyFriendActivitiesFeedPresenterInjector).
 */
public class MyFriendActivitiesFeedPresenter extends BaseCProfileFeedPresenter
        implements RefreshPresenter.OnRefreshCompleteListener<ListItem2, ModelResult> {
    public FollowingFeedUseCase followingFeedUseCase;
    public DataManager dataManager;

    private final RefreshPresenter<ListItem2, ModelParam, ModelResult> refreshPresenter;
    private final ProfileFeedParams params;
    private final ModelParam request = new ModelParam();
    private ProfileFeedView view;
    private boolean hasMore;
    private int feedCount;

    public MyFriendActivitiesFeedPresenter(RefreshPresenter<ListItem2, ModelParam, ModelResult> refreshPresenter,
                                           ProfileFeedParams params) {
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

    /**
     * Asks for the feed from now on.
     */
    @Override
    public void refreshFeed() {
        request.timestamp = System.currentTimeMillis();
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
        if (view != null) {
            view.onLoadComplete();
        }
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * The next page is asked from the timestamp of the page just loaded.
     */
    @Override
    public void onRefreshSuccess(ModelResult result) {
        hasMore = result.hasMore;
        feedCount = result.items.size();
        request.timestamp = result.timestamp;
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
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
    }
}
