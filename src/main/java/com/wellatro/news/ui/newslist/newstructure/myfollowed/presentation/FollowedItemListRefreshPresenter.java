package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BaseListPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.FollowedListDataSource;
import unnamed.FollowedListRepository;

/**
 * Drives the followed list: a refresh reads the repository, the list already shown comes from the
 * data source. The list has one page.
 */
public class FollowedItemListRefreshPresenter extends RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> {

    public FollowedItemListRefreshPresenter(FollowedListRepository repository, FollowedListDataSource dataSource) {
        super(null, new BaseLoadPresenter<>(repository, Schedulers.io(), AndroidSchedulers.mainThread()), null, null,
                new BaseListPresenter<>(dataSource, Schedulers.io(), AndroidSchedulers.mainThread()));
    }
}
