package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.app.Activity;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;

import unnamed.CacheFlushUseCase;
import unnamed.HotNewsRequest;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The hot channel's list (HotChannelFragment): the hot news of the channel's api url, first page
 * and the pages after it, through the hot news loader. The page's "like popular" button is handed
 * to the listener its host sets.
 */
public class HotChannelPresenter extends BaseChannelPresenter<HotNewsRequest> {
    /**
     * refreshType the hot api gets for a first page (pull, update, first show) and for a next page.
     */
    private static final int REFRESH_FIRST_PAGE = 1;
    private static final int REFRESH_NEXT_PAGE = 0;

    /**
     * What the host does when the "like popular" button is tapped.
     */
    public interface PresenterListener {
        void onLikePopularClick(Activity activity);
    }

    private PresenterListener presenterListener;

    public HotChannelPresenter(ChannelData channelData,
                               CacheFlushUseCase cacheFlushUseCase,
                               StoreResetUseCase storeResetUseCase,
                               StoreDrainUseCase storeDrainUseCase,
                               ImpressionReporter impressionReporter,
                               HotRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                refreshPresenter);
    }

    public void setPresenterListener(PresenterListener presenterListener) {
        this.presenterListener = presenterListener;
    }

    /**
     * Without a listener the tap does nothing.
     */
    public void onLikePopularClick(Activity activity) {
        if (presenterListener != null) {
            presenterListener.onLikePopularClick(activity);
        }
    }

    /**
     * The list's plain hot news: editor hot topics come as cards inside it, so editor_hotnews is off.
     */
    private HotNewsRequest buildRequest(int refreshType) {
        return HotNewsRequest.create(channelData, null, false, refreshType, false);
    }

    @Override
    protected void reloadContent() {
        refreshPresenter.refreshWithRequest(buildRequest(REFRESH_FIRST_PAGE));
    }

    @Override
    protected void refreshContent() {
        refreshPresenter.refreshWithRequest(buildRequest(REFRESH_FIRST_PAGE));
    }

    @Override
    protected void loadMoreContent() {
        refreshPresenter.loadMore(buildRequest(REFRESH_NEXT_PAGE));
    }

    /**
     * The user pulled the list: its first page loads again.
     */
    @Override
    public void updateContent() {
        refreshPresenter.refreshWithRequest(buildRequest(REFRESH_FIRST_PAGE));
    }

    @Override
    public void pullUpContent() {
        refreshPresenter.loadMore(buildRequest(REFRESH_NEXT_PAGE));
    }

    @Override
    public void onDataReady() {
        refreshPresenter.load(buildRequest(REFRESH_FIRST_PAGE));
    }
}
