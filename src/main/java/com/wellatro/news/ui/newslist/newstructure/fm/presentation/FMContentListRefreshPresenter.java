/*
 * Fixes the shared refresh presenter's type parameters to FM content, so lists driven through it
 * take FMContentRequest objects and get back FMContentPageResult pages of Card items.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FMContentLoadPresenter;
import unnamed.FMContentPageResult;
import unnamed.FMContentPresenter;
import unnamed.FMContentRefreshPresenter;
import unnamed.FMContentRequest;

/**
 * Drives an FM content list: the first page, the next pages and card updates.
 */
public class FMContentListRefreshPresenter extends RefreshPresenter<Card, FMContentRequest, FMContentPageResult> {

    public FMContentListRefreshPresenter(FMContentRefreshPresenter refreshPresenter,
                                         FMContentPresenter loadMorePresenter,
                                         FMContentLoadPresenter updatePresenter) {
        // The three FM content presenters fill the middle three constructor slots of the base
        // class, in the order they are received, while the first and fifth slots are passed null.
        super(null, refreshPresenter, loadMorePresenter, updatePresenter, null);
    }
}
