/*
 * Presents a stock channel page with no behaviour of its own: every load step comes from
 * NormalChannelPresenter and, through it, BaseNormalChannelPresenter, so a change to either also
 * changes stock pages.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The presenter of a stock channel page: it loads the channel's news list as a normal channel does.
 */
public class StockChannelPresenter extends NormalChannelPresenter {

    /**
     * Forwards all seven dependencies unchanged and in order to NormalChannelPresenter and keeps
     * no extra state. As for any normal channel, the refresh presenter must be a
     * NormalRefreshPresenter.
     */
    public StockChannelPresenter(ChannelData channelData,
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
