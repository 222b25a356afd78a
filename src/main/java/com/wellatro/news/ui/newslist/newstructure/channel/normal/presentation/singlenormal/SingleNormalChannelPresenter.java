/*
 * Presents a single channel in which resume, pull-to-refresh, initial load, load more and display
 * all send the same search-mode request built by buildSearchRequest. That builder reads and then
 * clears the search context and channel id stored in ChannelEditFlags, so only the first request
 * after a search can carry its context. Subscription status also takes the group source id into
 * account, and getCardStyle maps the channel's source type to a card layout code.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ChannelEditFlags;
import unnamed.ChannelManager;
import unnamed.ImpressionReporter;
import unnamed.NewsListRequestParams;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.StringUtils;

public class SingleNormalChannelPresenter extends BaseNormalChannelPresenter {


    public SingleNormalChannelPresenter(ChannelData channelData,
                                        CacheFlushUseCase cacheFlushUseCase,
                                        StoreResetUseCase storeResetUseCase,
                                        StoreDrainUseCase storeDrainUseCase,
                                        ImpressionReporter impressionReporter,
                                        CacheFlushTask cacheFlushTask,
                                        NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                cacheFlushTask, refreshPresenter);
    }

    @Override
    protected void onResumeRefresh() {
        refreshForSearch();
    }

    @Override
    protected void onRefreshStart() {
        refreshForSearch();
    }

    @Override
    protected void onLoadStart() {
        refreshForSearch();
    }

    @Override
    protected void refreshForSearch() {
        refreshPresenter.refresh(buildSearchRequest());
    }

    @Override
    protected void loadMore() {
        refreshPresenter.loadMore(buildSearchRequest());
    }

    @Override
    public void onDisplay() {
        refreshPresenter.refreshOnDisplay(buildSearchRequest());
    }

    @Override
    public void onPageShow() {
        // Forces a refresh instead of building a request, so the stored search context is not
        // consumed here.
        refreshPresenter.forceRefresh();
    }

    @Override
    public boolean isSubscribed() {
        return ChannelManager.getInstance().isSubscribed(channelData.channel, channelData.groupFromId);
    }

    private NewsListRequestParams buildSearchRequest() {
        // A match on either the channel id or its fromId counts as this channel being the search
        // target.
        boolean isSearchWordMatch = StringUtils.isEqual(channelData.channel.id,
                ChannelEditFlags.getSearchChannelId()) ||
                StringUtils.isEqual(channelData.channel.fromId,
                        ChannelEditFlags.getSearchChannelId());
        String contextFromSearchChannel = ChannelEditFlags.getSearchContext();
        // The context is passed only when it is non-empty and belongs to this channel; otherwise
        // an empty string is sent.
        contextFromSearchChannel = StringUtils.isEmpty(contextFromSearchChannel) || !isSearchWordMatch ?
                "" : contextFromSearchChannel;
        // Both flags are cleared on every call, even when nothing matched, so a stored search
        // context is used at most once and is dropped if another channel builds a request first.
        ChannelEditFlags.setSearchContext(null);
        ChannelEditFlags.setSearchChannelId(null);
        // Incremental is set to false on every request built here, including those used by
        // loadMore.
        return NewsListRequestParams.builder(channelData).setSearchContext(contextFromSearchChannel).setMode("search")
                .setIncremental(false).build();
    }

    @Override
    public int getCardStyle() {
        // Source types 11, 14, 30 and 16 map to style 7, and type 4 maps to style 8. Any other
        // type gives 8 when opened from the search result view (matched case-insensitively), else
        // 7 when push metadata is present, else 4. For example, type 5 with pushMeta set and no
        // search source yields 7.
        switch (channelData.sourceType) {
            case 11:
            case 14:
            case 30:
            case 16:
                return 7;
            case 4:
                return 8;
            default:
                if ("searchResultView".equalsIgnoreCase(channelData.actionSource)) {
                    return 8;
                }
                return channelData.pushMeta != null ? 7 : 4;
        }
    }
}
