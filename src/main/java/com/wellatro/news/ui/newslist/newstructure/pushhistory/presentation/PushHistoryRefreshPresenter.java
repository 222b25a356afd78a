package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseRefreshPresenter2;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.ConfiguredRefreshPresenter;
import unnamed.PushHistoryCache;
import unnamed.RefreshConfig;

/**
 * Drives the push history list: the kept history first, then the server's pages (the first page
 * and the pages after it through the refresh presenter), and card updates.
 */
public class PushHistoryRefreshPresenter extends RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> {

    /**
     * @param refreshConfig how the page refreshes
     */
    public PushHistoryRefreshPresenter(PushHistoryCache cache, BaseRefreshPresenter2 refreshPresenter,
                                       RefreshConfig refreshConfig, ConfiguredRefreshPresenter updatePresenter) {
        super(cache, refreshPresenter, refreshPresenter, updatePresenter, null);
    }
}
