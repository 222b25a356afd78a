package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.news.data.Channel;

/**
 * Presenter of a channel page's empty view: holds the page's channel and the view.
 */
public class EmptyViewWithRecommendChannelPresenter {
    private Channel channel;
    private EmptyViewWithRecommendChannelsView view;

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setView(EmptyViewWithRecommendChannelsView view) {
        this.view = view;
    }
}
