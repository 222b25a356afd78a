package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ChannelItem;
import unnamed.ImpressionReporter;
import unnamed.NewsListRequestParams;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * Base of the presenters of the normal news channels. It turns the channel page's requests into
 * NormalRefreshPresenter calls with the channel's request, through hooks a channel overrides to
 * ask differently (a search request, a date cursor): a refresh (asked for, or the user's pull) goes
 * through onRefreshStart, a reload through onResumeRefresh, a load through onLoadStart, paging
 * through loadMore.
 */
public abstract class BaseNormalChannelPresenter extends BaseChannelPresenter<NewsListRequestParams> {
    protected final CacheFlushTask cacheFlushTask;

    public BaseNormalChannelPresenter(ChannelData channelData,
                                      CacheFlushUseCase cacheFlushUseCase,
                                      StoreResetUseCase storeResetUseCase,
                                      StoreDrainUseCase storeDrainUseCase,
                                      ImpressionReporter impressionReporter,
                                      CacheFlushTask cacheFlushTask,
                                      NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter, refreshPresenter);
        this.cacheFlushTask = cacheFlushTask;
    }

    /**
     * The channel's request for its news list.
     */
    protected NewsListRequestParams channelRequest() {
        return NewsListRequestParams.builder(channelData).build();
    }

    protected void refreshWithRequest(NewsListRequestParams request) {
        loadRequest(request);
    }

    @Override
    public void refreshContent() {
        onRefreshStart();
    }

    @Override
    public void reloadContent() {
        onResumeRefresh();
    }

    @Override
    public void loadMoreContent() {
        onLoadStart();
    }

    @Override
    public void pullUpContent() {
        loadMore();
    }

    /**
     * The user pulled the list: the channel's first page loads again.
     */
    @Override
    public void updateContent() {
        onRefreshStart();
    }

    @Override
    public void onDataReady() {
        refreshPresenter.load(channelRequest());
    }

    protected void onRefreshStart() {
        refreshWithRequest(channelRequest());
    }

    protected void onResumeRefresh() {
        refreshWithRequest(channelRequest());
    }

    protected void onLoadStart() {
        refreshWithRequest(channelRequest());
    }

    /**
     * A refresh of a channel opened from a search; a plain refresh for the others.
     */
    protected void refreshForSearch() {
        refreshWithRequest(channelRequest());
    }

    protected void loadMore() {
        refreshPresenter.loadMore(channelRequest());
    }

    /**
     * The page became visible for the first time.
     */
    public void onDisplay() {
        refreshPresenter.refreshOnDisplay(channelRequest());
    }

    /**
     * The page is shown again.
     */
    public void onPageShow() {
        refreshPresenter.forceRefresh();
    }

    public boolean isSubscribed() {
        return true;
    }

    /**
     * The card style the channel's list uses.
     */
    public int getCardStyle() {
        return 4;
    }

    @Override
    public void resume() {
        super.resume();
        onResume();
    }

    @Override
    public void pause() {
        super.pause();
        onPause();
    }

    @Override
    public void destroy() {
        onStop();
        super.destroy();
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    @Override
    public void onRefreshSuccess(ChannelItem data) {
        super.onRefreshSuccess(data);
        // A presenter listening for refresh results itself already gets them that way.
        if (!(this instanceof RefreshPresenter.RefreshResultListener)) {
            onDataLoaded(data);
        }
    }

    @Override
    public void onLoadMoreSuccess(ChannelItem data) {
        super.onLoadMoreSuccess(data);
        onMoreDataLoaded(data);
    }

    /**
     * A refresh brought the channel's first page: the list shows it from its top.
     */
    public void onDataLoaded(ChannelItem item) {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    /**
     * Paging brought another page.
     */
    public void onMoreDataLoaded(ChannelItem item) {
    }
}
