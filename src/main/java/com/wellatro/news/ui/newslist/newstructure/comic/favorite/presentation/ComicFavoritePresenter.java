package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardRequest2;
import unnamed.ComicFavoriteFragment;
import unnamed.FavoriteDataSource;
import unnamed.FavoriteInteractor;
import unnamed.FavoriteRouter;

/**
 * The presenter of the comic favorites page.
 */
public class ComicFavoritePresenter implements IRefreshPagePresenter<ComicFavoriteWithHistoryBean> {
    /**
     * Set by ComicFavoritePresenterInjector after construction.
     */
    public FavoriteInteractor interactor;
    public FavoriteDataSource dataSource;
    public FavoriteRouter router;

    private final ComicFavoriteRefreshPresenter refreshPresenter;
    private final CardRequest2 request = new CardRequest2();
    private ComicFavoriteFragment view;

    public ComicFavoritePresenter(ComicFavoriteRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setView(ComicFavoriteFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<ComicFavoriteWithHistoryBean> refreshView) {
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
