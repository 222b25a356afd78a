/*
 * Hands a card list's loading to a shared RefreshPresenter under the IRefreshPagePresenter
 * contract for an OPPO list fragment. Only loadInitialData and setRefreshView do work, both by
 * delegation, and every page and lifecycle hook is empty. The owning fragment given to setOwner is
 * what getLifecycleOwner returns, so that method gives null until setOwner runs.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.InitialPageRequest;
import unnamed.OppoListFragment;

public class TestOppoListPresenter implements IRefreshPagePresenter<Card> {
    private final RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> presenter;
    private OppoListFragment owner;

    public TestOppoListPresenter(RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadInitialData() {
        presenter.refresh(new InitialPageRequest());
    }

    public void setOwner(OppoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void setRefreshView(RefreshView<Card> view) {
        presenter.bindView(view);
        // The view gets the inner RefreshPresenter rather than this wrapper, so the view's refresh
        // actions go straight to it.
        view.setPresenter(presenter);
    }

    @Override
    public void onPageEnter() {

    }

    @Override
    public void onPageLeave() {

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

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }
}
