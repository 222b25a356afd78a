/*
 * Creates the festival refresh header's presenter; create is a static factory returning a new
 * instance on each call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

/**
 * Drives the festival refresh header.
 */
public class FestivalRefreshHeaderPresenter extends BaseRefreshHeaderPresenter {

    public static FestivalRefreshHeaderPresenter create() {
        return new FestivalRefreshHeaderPresenter();
    }
}
