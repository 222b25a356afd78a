/*
 * Presents a video channel. List loading is inherited from BaseNormalChannelPresenter, and
 * attachView narrows the page that can attach to a VideoChannelFragment, which it hands on to the
 * inherited setView.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.INormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ImpressionReporter;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.VideoChannelFragment;

/**
 * The presenter of a video channel: it loads the channel's list the way a normal channel does,
 * into its video channel page.
 */
public class VideoChannelPresenter extends BaseNormalChannelPresenter implements INormalChannelPresenter {

    /**
     * Forwards the seven dependencies unchanged and in order to the superclass; the class keeps no
     * fields.
     */
    public VideoChannelPresenter(ChannelData channelData,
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
     * Typing the parameter as VideoChannelFragment means callers cannot attach another kind of
     * channel page through this method; storing the view is left to setView.
     */
    public void attachView(VideoChannelFragment view) {
        setView(view);
    }
}
