/*
 * Refresh presenter of an FM channel: it hands its five step presenters, for cache, refresh, load
 * more, update and list, to NormalRefreshPresenter and adds no behaviour of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.CardListPresenter3;
import unnamed.CardPresenter3;
import unnamed.ChannelCardPresenter;
import unnamed.ChannelItemListPresenter;
import unnamed.ChannelItemPresenter;

/**
 * The refresh presenter of an FM channel: the normal channel's steps over the FM channel's
 * transformers.
 */
public class FmRefreshPresenter extends NormalRefreshPresenter {
    public FmRefreshPresenter(CardListPresenter3 cachePresenter,
                              ChannelItemListPresenter refreshPresenter,
                              ChannelItemPresenter loadMorePresenter,
                              CardPresenter3 updatePresenter,
                              ChannelCardPresenter listPresenter) {
        // Arguments are passed by position in the parameters' order: cache, refresh, load more,
        // update, list.
        super(cachePresenter, refreshPresenter, loadMorePresenter, updatePresenter, listPresenter);
    }
}
