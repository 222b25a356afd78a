package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import unnamed.ReadingHistoryPageData;
import unnamed.ReadingHistoryPageSource;

/**
 * The presenter of the comic reading history page: its refresh presenter, and the page's source
 * and data, set after construction.
 */
public class ComicReadingHistoryPagePresenter {
    public final ComicReadingHistoryRefreshPresenter refreshPresenter;
    public ReadingHistoryPageSource pageSource;
    public ReadingHistoryPageData pageData;

    public ComicReadingHistoryPagePresenter(ComicReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }
}
