/*
 * Presents an FM channel page by passing its channel data, use cases, impression reporter, cache
 * flush task and FmRefreshPresenter straight to BaseNormalChannelPresenter, which does the
 * requesting and paging.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The presenter of an FM channel page.
 */
public class FmChannelPresenter extends BaseNormalChannelPresenter {
    public FmChannelPresenter(ChannelData channelData,
                              CacheFlushUseCase cacheFlushUseCase,
                              StoreResetUseCase storeResetUseCase,
                              StoreDrainUseCase storeDrainUseCase,
                              ImpressionReporter impressionReporter,
                              CacheFlushTask cacheFlushTask,
                              FmRefreshPresenter refreshPresenter) {
        // Nothing is overridden, so an FM page refreshes, reloads, loads and pages with the plain
        // channelRequest, and getCardStyle stays 4.
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter, cacheFlushTask, refreshPresenter);
    }
}
