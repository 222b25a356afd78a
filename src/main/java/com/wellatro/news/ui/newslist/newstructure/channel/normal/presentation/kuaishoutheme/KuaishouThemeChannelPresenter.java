/*
 * Presents a theme channel inside the short-video channel. It loads exactly as
 * KuaiShouChannelPresenter does, keeps no state of its own, and adds one entry point,
 * setThemeListener, which hands a theme listener to the inherited update-listener setter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;

/**
 * The presenter of a theme shown in the Kuaishou video channel: it loads like the Kuaishou channel
 * and tells the theme's listener the channel after each load.
 */
public class KuaishouThemeChannelPresenter extends KuaiShouChannelPresenter {

    /**
     * Adds no fields; all seven dependencies go unchanged, in order, to KuaiShouChannelPresenter.
     */
    public KuaishouThemeChannelPresenter(ChannelData channelData,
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
     * Accepts only IThemeChannelPresenter.ThemeListener. That type extends
     * IChannelPresenter.UpdateListener, so the inherited setUpdateListener takes it as is, with no
     * wrapping or conversion.
     */
    public void setThemeListener(IThemeChannelPresenter.ThemeListener themeListener) {
        setUpdateListener(themeListener);
    }
}
