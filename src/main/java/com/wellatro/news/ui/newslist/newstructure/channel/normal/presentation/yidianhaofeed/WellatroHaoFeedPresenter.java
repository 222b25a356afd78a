/*
 * Presents the feed of followed accounts as a news list loaded entirely by
 * BaseNormalChannelPresenter. Unlike NormalChannelPresenter, it does not declare
 * INormalChannelPresenter, so it cannot be passed where that interface is required.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The presenter of the feed of the followed we-media accounts: it loads the feed channel's news
 * list like a normal channel.
 */
public class WellatroHaoFeedPresenter extends BaseNormalChannelPresenter {

    /**
     * Adds no fields or logic. The seven dependencies pass straight, in order, to the superclass
     * constructor, so the feed loads with the same collaborators as a normal channel.
     */
    public WellatroHaoFeedPresenter(ChannelData channelData,
                                    CacheFlushUseCase cacheFlushUseCase,
                                    StoreResetUseCase storeResetUseCase,
                                    StoreDrainUseCase storeDrainUseCase,
                                    ImpressionReporter impressionReporter,
                                    CacheFlushTask cacheFlushTask,
                                    NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                cacheFlushTask, refreshPresenter);
    }
}
