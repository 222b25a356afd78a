/*
 * Presents a theme channel. Loading is inherited from BaseNormalChannelPresenter, and the only
 * addition is a setUpdateListener overload that accepts the theme contract's own UpdateListener
 * type.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The presenter of a theme (topic) channel: it loads the channel's news list like a normal
 * channel and tells its page's listener the channel after each load.
 */
public class ThemeChannelPresenter extends BaseNormalChannelPresenter implements IThemeChannelPresenter {

    /**
     * Forwards all seven dependencies unchanged and in order to the superclass; the class holds no
     * state of its own.
     */
    public ThemeChannelPresenter(ChannelData channelData,
                                 CacheFlushUseCase cacheFlushUseCase,
                                 StoreResetUseCase storeResetUseCase,
                                 StoreDrainUseCase storeDrainUseCase,
                                 ImpressionReporter impressionReporter,
                                 CacheFlushTask cacheFlushTask,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                cacheFlushTask, refreshPresenter);
    }

    /**
     * The super qualifier is needed. IThemeChannelPresenter.UpdateListener is more specific than
     * the inherited method's parameter, so an unqualified call would resolve to this same overload
     * and recurse until the stack overflows.
     */
    public void setUpdateListener(IThemeChannelPresenter.UpdateListener updateListener) {
        super.setUpdateListener(updateListener);
    }
}
