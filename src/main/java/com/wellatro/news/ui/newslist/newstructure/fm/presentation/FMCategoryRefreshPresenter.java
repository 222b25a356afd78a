package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FMContentPageResult;
import unnamed.FMContentRefreshPresenter;
import unnamed.FMContentRequest;

/**
 * Drives the FM category list: the whole list comes with the first load.
 */
public class FMCategoryRefreshPresenter extends RefreshPresenter<Card, FMContentRequest, FMContentPageResult> {

    public FMCategoryRefreshPresenter(FMContentRefreshPresenter refreshPresenter) {
        super(null, refreshPresenter, null, null, null);
    }
}
