package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardRequest2;
import unnamed.ReadingHistoryPageData;
import unnamed.ReadingHistoryPageSource;

/**
 * The presenter of the comic reading history page: its refresh presenter, and the page's source
 * and data, set after construction. The list is read again each time the page comes back, so a
 * comic read meanwhile shows first.
 */
public class ComicReadingHistoryPagePresenter implements IRefreshPagePresenter<ComicReadingHistory> {
    public final ComicReadingHistoryRefreshPresenter refreshPresenter;
    public ReadingHistoryPageSource pageSource;
    public ReadingHistoryPageData pageData;
    private final CardRequest2 request = new CardRequest2();

    public ComicReadingHistoryPagePresenter(ComicReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public void setRefreshView(RefreshView<ComicReadingHistory> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void loadFirstPage() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
        refreshPresenter.forceRefresh();
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return null;
    }
}
