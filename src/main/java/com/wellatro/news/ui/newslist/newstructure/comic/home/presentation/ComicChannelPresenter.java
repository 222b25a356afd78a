/*
 * Presents the comic channel by inheriting everything from BaseNormalChannelPresenter. The
 * constructor forwards the channel data, the cache and store use cases, the impression reporter,
 * the flush task and the normal refresh presenter unchanged, so the comic channel loads, caches
 * and reports cards exactly as a normal channel does.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The comic channel: its card list loads the way a normal channel's does.
 */
public class ComicChannelPresenter extends BaseNormalChannelPresenter {
    public ComicChannelPresenter(ChannelData channelData,
                                 CacheFlushUseCase cacheFlushUseCase,
                                 StoreResetUseCase storeResetUseCase,
                                 StoreDrainUseCase storeDrainUseCase,
                                 ImpressionReporter impressionReporter,
                                 CacheFlushTask cacheFlushTask,
                                 NormalRefreshPresenter refreshPresenter) {
        // The arguments are forwarded in the same order they were received.
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                cacheFlushTask, refreshPresenter);
    }
}
