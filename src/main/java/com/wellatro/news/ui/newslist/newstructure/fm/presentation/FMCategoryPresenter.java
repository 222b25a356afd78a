/*
 * Runs the FM category page. All loading goes through refreshList, which sends a new empty
 * FMContentRequest to FMCategoryRefreshPresenter each time. loadFirstPage and reloadData both just
 * call refreshList. destroy releases the refresh presenter, and the fragment from setView serves
 * as the lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.FMCategoryFragment;
import unnamed.FMContentRequest;

/**
 * The presenter of the FM category page: the whole category list comes with one load, and
 * reloadData loads it again.
 */
public class FMCategoryPresenter implements IRefreshPagePresenter<Card> {
    private final FMCategoryRefreshPresenter refreshPresenter;
    /**
     * Returned as the lifecycle owner; null until setView is called.
     */
    private FMCategoryFragment view;

    public FMCategoryPresenter(FMCategoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setView(FMCategoryFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // A fresh request on each call, with no channel id set, so every load asks for the whole
        // category list.
        refreshPresenter.refresh(new FMContentRequest());
    }

    public void reloadData() {
        // Same as a pull-to-refresh.
        refreshList();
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
