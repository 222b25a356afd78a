package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.PushNewsPagingPresenter;
import unnamed.ReadingHistoryDataPresenter;

/**
 * Drives the reading history list: the data presenter loads the first page, the card presenter
 * the pages after it.
 */
public class ReadingHistoryRefreshPresenter extends RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> {

    public ReadingHistoryRefreshPresenter(ReadingHistoryDataPresenter dataPresenter,
                                          PushNewsPagingPresenter cardPresenter) {
        super(null, dataPresenter, cardPresenter, null, null);
    }
}
