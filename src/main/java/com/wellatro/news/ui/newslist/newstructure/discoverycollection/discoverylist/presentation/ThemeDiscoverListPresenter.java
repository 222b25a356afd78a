/*
 * Runs a theme discovery list. Every refresh and load-more sends the same GetThemeDiscoverListData
 * request, built once with the album id and the content ids. create resets the store and destroy
 * drains it before releasing the refresh presenter, so each page starts from an empty store.
 * loadFirstPage and retryRefresh both go through refreshList.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.ThemeDiscoverFragment;
import unnamed.UseCaseInput;

/**
 * The presenter of a theme discovery list (the themes of an album). The list is set up when the
 * page is created and drained when it is destroyed.
 */
public class ThemeDiscoverListPresenter implements IRefreshPagePresenter<Card> {
    /**
     * Final and passed unchanged to every refresh and load-more, so the album and content ids stay
     * the same for the life of the page.
     */
    private final GetThemeDiscoverListData listData;
    private final ThemeDiscoverListRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    /**
     * Only used as the lifecycle owner; null until setView is called.
     */
    private ThemeDiscoverFragment view;

    public ThemeDiscoverListPresenter(GetThemeDiscoverListData listData,
                                      ThemeDiscoverListRefreshPresenter refreshPresenter,
                                      StoreResetUseCase resetUseCase,
                                      StoreDrainUseCase drainUseCase) {
        this.listData = listData;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
    }

    public void setView(ThemeDiscoverFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        // The first load is the same as a refresh.
        refreshList();
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(listData);
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(listData);
    }

    /**
     * Loads the list again after a failed load.
     */
    public void retryRefresh() {
        // A retry sends the same request as the first load.
        refreshList();
    }

    @Override
    public void create() {
        // A fresh UseCaseInput and a plain CallbackObserver are passed, and the presenter acts on
        // no result from the reset.
        resetUseCase.execute(new UseCaseInput(), new CallbackObserver());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // The store is drained before the refresh presenter is released.
        drainUseCase.execute(new UseCaseInput(), new CallbackObserver());
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
