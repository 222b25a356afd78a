/*
 * Passes page events to the reading history refresh presenter with one reused request: the first
 * load and refreshList call refresh, and loadMoreList calls loadMore. create, resume and pause do
 * nothing, and destroy only releases the refresh presenter. The lifecycle owner is the fragment
 * given to setView, which is null until that call.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardRequest2;
import unnamed.ReadingHistoryFragment;

/**
 * The presenter of the reading history page: loads, refreshes and pages the list through its
 * refresh presenter.
 */
public class ReadingHistoryPresenter implements IRefreshPagePresenter<Card> {

    private final ReadingHistoryRefreshPresenter refreshPresenter;
    private final CardRequest2 request = new CardRequest2();
    /**
     * getLifecycleOwner returns this field as it stands, so call setView before anything asks for
     * the owner.
     */
    private ReadingHistoryFragment view;

    public ReadingHistoryPresenter(ReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setView(ReadingHistoryFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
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
    public void loadMoreList() {
        refreshPresenter.loadMore(request);
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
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
        return view;
    }
}
