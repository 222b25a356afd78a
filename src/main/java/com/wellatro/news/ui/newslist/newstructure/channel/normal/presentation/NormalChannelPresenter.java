/*
 * Presents a normal news channel: all loading behaviour is inherited from
 * BaseNormalChannelPresenter, and the class adds only the INormalChannelPresenter type, whose
 * NormalChannelView adds onCardsLoaded and onLoadError to the channel view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The presenter of a normal news channel: it loads the channel's news list the way
 * BaseNormalChannelPresenter does, without changes of its own.
 */
public class NormalChannelPresenter extends BaseNormalChannelPresenter implements INormalChannelPresenter {

    /**
     * The dependencies arrive already built. The constructor keeps no copy of its own and forwards
     * all seven to the superclass unchanged, in the same order.
     */
    public NormalChannelPresenter(ChannelData channelData,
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
