package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import unnamed.AdRefreshData;

/**
 * Drives the ad refresh header of a channel with the channel's pull-to-refresh ads.
 */
public class AdRefreshHeaderPresenter extends BaseRefreshHeaderPresenter {
    private final AdRefreshData data;

    public AdRefreshHeaderPresenter(AdRefreshData data) {
        this.data = data;
    }
}
