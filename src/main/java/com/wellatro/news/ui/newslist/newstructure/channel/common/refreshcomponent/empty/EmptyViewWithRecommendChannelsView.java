package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * The empty view of a channel page that has a presenter knowing the page's channel: the empty
 * view of the refreshable lists, with its own text for an empty list.
 */
public class EmptyViewWithRecommendChannelsView extends EmptyRefreshView {
    private EmptyViewWithRecommendChannelPresenter presenter;

    public EmptyViewWithRecommendChannelsView(Context context) {
        super(context);
    }

    public void setPresenter(EmptyViewWithRecommendChannelPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows text when the list is empty, without marking an error.
     */
    public void setEmptyText(String text) {
        setDefaultErrorStr(text);
    }
}
