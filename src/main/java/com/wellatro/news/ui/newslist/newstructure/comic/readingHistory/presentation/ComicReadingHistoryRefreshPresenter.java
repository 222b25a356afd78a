package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.ReadingHistoryPageData;
import unnamed.ReadingHistoryRefreshData;

/**
 * Drives the comic reading history list: a refresh reads the history again, the list shown comes
 * from the page data. The list has one page.
 */
public class ComicReadingHistoryRefreshPresenter extends RefreshPresenter<ComicReadingHistory, CardRequest2, CardListResult2<ComicReadingHistory>> {

    public ComicReadingHistoryRefreshPresenter(ReadingHistoryRefreshData refreshData, ReadingHistoryPageData pageData) {
        super(null, refreshData, null, null, pageData);
    }
}
