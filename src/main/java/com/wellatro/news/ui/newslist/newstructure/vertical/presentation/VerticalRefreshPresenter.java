package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BaseCardFeedPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.BaseRefreshPresenter;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.RefreshConfig;
import unnamed.RefreshDataSource;
import unnamed.UgcListPresenter;

/**
 * Drives a vertical's list over its data source: the first page, the next pages and card
 * updates, each loaded on the io thread and shown on the main thread.
 */
public class VerticalRefreshPresenter extends RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> {

    /**
     * @param ugcPresenter the user content list of the vertical; it has its own page
     * @param refreshConfig how the page refreshes
     */
    public VerticalRefreshPresenter(RefreshDataSource dataSource, UgcListPresenter ugcPresenter,
                                    RefreshConfig refreshConfig) {
        super(null,
                new BaseLoadPresenter<Card, CardRequest2, CardListResult2<Card>>(dataSource, Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                new BaseRefreshPresenter<Card, CardRequest2, CardListResult2<Card>>(dataSource, Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                new BaseCardFeedPresenter(dataSource, Schedulers.io(), AndroidSchedulers.mainThread()),
                null);
    }
}
