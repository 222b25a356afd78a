/*
 * Fixes the shared refresh presenter's type parameters for keyword channel lists, so the keyword
 * presenters drive it with FMContentRequest objects and get back FMContentPageResult pages of Card
 * items.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.FMContentLoadPresenter;
import unnamed.FMContentPageResult;
import unnamed.FMContentPresenter;
import unnamed.FMContentRefreshPresenter;
import unnamed.FMContentRequest;

/**
 * Drives a keyword channel's list: the first page, the next pages and card updates.
 */
public class KeywordRefreshPresenter extends RefreshPresenter<Card, FMContentRequest, FMContentPageResult> {

    public KeywordRefreshPresenter(FMContentRefreshPresenter refreshPresenter,
                                   FMContentPresenter loadMorePresenter,
                                   FMContentLoadPresenter updatePresenter) {
        // The three FM content presenters fill the middle three constructor slots of the base
        // class, in the order they are received, while the first and fifth slots are passed null.
        super(null, refreshPresenter, loadMorePresenter, updatePresenter, null);
    }
}
