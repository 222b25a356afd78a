package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelItem;
import unnamed.HotNewsCardPresenter;
import unnamed.HotNewsFeedPresenter;
import unnamed.HotNewsListPresenter;
import unnamed.HotNewsPresenter;
import unnamed.HotNewsRequest;

/**
 * Hot-channel binding of the generic refresh presenter: Card items, HotNewsRequest input,
 * ChannelItem results. The cache, refresh, load-more and update steps come from the hot news
 * presenters; there is no separate list step.
 */
public class HotRefreshPresenter extends RefreshPresenter<Card, HotNewsRequest, ChannelItem> {
    public HotRefreshPresenter(HotNewsCardPresenter cachePresenter,
                               HotNewsListPresenter refreshPresenter,
                               HotNewsPresenter loadMorePresenter,
                               HotNewsFeedPresenter updatePresenter) {
        super(cachePresenter, refreshPresenter, loadMorePresenter, updatePresenter, null);
    }
}
