/*
 * Binds the favorites list to the generic RefreshPresenter, with FavoriteRequest as the request
 * type and FavoriteCardPage as the page type, and hands it the three favorite use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FavoriteCardPage;
import unnamed.FavoriteLoadMoreUseCase;
import unnamed.FavoriteLoadUseCase;
import unnamed.FavoriteRefreshUseCase;
import unnamed.FavoriteRequest;

public class MiguFavoriteRefreshPresenter extends RefreshPresenter<Card, FavoriteRequest, FavoriteCardPage> {
    public MiguFavoriteRefreshPresenter(@NonNull FavoriteRefreshUseCase refreshUseCase,
                                        @NonNull FavoriteLoadMoreUseCase loadMoreUseCase,
                                        @NonNull FavoriteLoadUseCase loadUseCase) {
        // The refresh, load-more and load use cases fill the second, third and fifth
        // base-constructor slots; the first and fourth slots receive null.
        super(null, refreshUseCase, loadMoreUseCase, null, loadUseCase);
    }
}
