package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardDetailPresenter;
import unnamed.CardFeedPresenter;
import unnamed.CardListPresenter2;
import unnamed.CardPresenter2;
import unnamed.PagedLoadPresenter;
import unnamed.ChannelItem;
import unnamed.NewsListRequestParams;

/**
 * The refresh presenter of a normal channel: the cached page, the first page, the next page, the
 * cards updated in place and the list re-read, all over the channel's news list repository.
 */
public class NormalRefreshPresenter extends RefreshPresenter<Card, NewsListRequestParams, ChannelItem> {
    public NormalRefreshPresenter(PagedLoadPresenter<Card> cachePresenter,
                                  CardListPresenter2 refreshPresenter,
                                  CardDetailPresenter loadMorePresenter,
                                  CardPresenter2 updatePresenter,
                                  CardFeedPresenter listPresenter) {
        super(cachePresenter, refreshPresenter, loadMorePresenter, updatePresenter, listPresenter);
    }
}
