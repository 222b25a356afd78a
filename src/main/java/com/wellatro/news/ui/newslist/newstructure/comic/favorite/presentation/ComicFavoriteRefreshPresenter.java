/*
 * Gives the comic favorites list its RefreshPresenter wiring. The first and fourth base slots are
 * empty. Refresh and load-more come from the injected use cases. The list slot holds a
 * BaseListPresenter that reads rows from the favorites data source.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseListPresenter;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.FavoriteDataSource;
import unnamed.RefreshMapper;
import unnamed.RefreshRequest;

/**
 * Drives the comic favorites list: first page, next pages, and the rows already loaded.
 */
public class ComicFavoriteRefreshPresenter extends RefreshPresenter<ComicFavoriteWithHistoryBean, CardRequest2, CardListResult2<ComicFavoriteWithHistoryBean>> {

    public ComicFavoriteRefreshPresenter(RefreshRequest refreshUseCase, RefreshMapper loadMoreUseCase,
                                         FavoriteDataSource dataSource) {
        // The BaseListPresenter is given the RxJava io scheduler for the data-source work and the
        // Android main-thread scheduler for delivering results.
        super(null, refreshUseCase, loadMoreUseCase, null,
                new BaseListPresenter<>(dataSource, Schedulers.io(), AndroidSchedulers.mainThread()));
    }
}
