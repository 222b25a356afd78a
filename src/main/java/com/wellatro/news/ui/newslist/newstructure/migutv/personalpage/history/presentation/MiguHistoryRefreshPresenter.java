/*
 * Binds the history list to the generic RefreshPresenter, with ListQuery as the request type and
 * CardListResult as the page type, using a CardListController plus the history load and load-more
 * use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListController;
import unnamed.CardListResult;
import unnamed.ListQuery;
import unnamed.MiguHistoryLoadMoreUseCase;
import unnamed.MiguHistoryLoadUseCase;

public class MiguHistoryRefreshPresenter extends RefreshPresenter<Card, ListQuery, CardListResult> {
    public MiguHistoryRefreshPresenter(@NonNull CardListController controller,
                                       @NonNull MiguHistoryLoadMoreUseCase loadMoreUseCase,
                                       @NonNull MiguHistoryLoadUseCase loadUseCase) {
        // The controller and the load-more and load use cases fill the second, third and fifth
        // base-constructor slots; the first and fourth slots receive null.
        super(null, controller, loadMoreUseCase , null, loadUseCase);
    }
}
