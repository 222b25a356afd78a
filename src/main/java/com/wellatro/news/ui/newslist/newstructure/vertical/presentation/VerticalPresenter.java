/*
 * Presents a vertical's card list by passing list loads to VerticalRefreshPresenter and page
 * lifecycle work to two store use cases. loadData, loadFirstPage and refreshList all end in
 * refreshPresenter.refresh, and paging goes to loadMore. create() runs the reset use case.
 * destroy() runs the drain use case and then releases the refresh presenter. The view from setView
 * is the lifecycle owner, so set it before anything asks for one.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.CardRequest2;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;
import unnamed.VerticalFragment;

/**
 * The presenter of a vertical's page: it loads the vertical's list, sets its store up when the
 * page is created and drains it when the page is destroyed.
 */
public class VerticalPresenter implements IRefreshPagePresenter<Card> {
    private final VerticalData data;
    private final VerticalRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    /**
     * Null until setView is called; it is read only by getLifecycleOwner.
     */
    private VerticalFragment view;

    public VerticalPresenter(VerticalData data, VerticalRefreshPresenter refreshPresenter,
                             StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase) {
        this.data = data;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
    }

    public void setView(VerticalFragment view) {
        this.view = view;
    }

    /**
     * The first load of the page.
     */
    public void loadData() {
        // Behaves exactly like loadFirstPage: both go through refreshList.
        refreshList();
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
        // Each call builds a new CardRequest2 with no arguments; refresh and load-more differ only
        // in which refreshPresenter method gets it.
        refreshPresenter.refresh(new CardRequest2());
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(new CardRequest2());
    }

    @Override
    public void create() {
        // Resets the store as the page is created, with a fresh input and a new CallbackObserver
        // each time.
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
        // The store is drained before the refresh presenter is released, so both happen on every
        // destroy, in this order.
        drainUseCase.execute(new UseCaseInput(), new CallbackObserver());
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null if setView was never called.
        return view;
    }
}
