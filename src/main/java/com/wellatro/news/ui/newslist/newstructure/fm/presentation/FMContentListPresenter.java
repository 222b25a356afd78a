/*
 * Runs the audio list of one FM channel. Each refresh and load-more builds a new FMContentRequest
 * carrying the channel id fixed at construction. create resets the store and destroy drains it
 * before releasing the refresh presenter, so each page starts from an empty store. The fragment
 * from setView is returned as the lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.FMContentRequest;
import unnamed.FMContentListFragment;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * The presenter of an FM content list page: loads the audios of its channel.
 */
public class FMContentListPresenter implements IRefreshPagePresenter<Card> {
    /**
     * Fixed when the presenter is built; every request carries it.
     */
    private final String channelId;
    private final FMContentListRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    private FMContentListFragment view;

    public FMContentListPresenter(String channelId, FMContentListRefreshPresenter refreshPresenter,
                               StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase) {
        this.channelId = channelId;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
    }

    public void setView(FMContentListFragment view) {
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
        refreshPresenter.refresh(buildRequest());
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(buildRequest());
    }

    /**
     * Each call returns a new request, so load-more and refresh never share one object; only the
     * channel id is set.
     */
    private FMContentRequest buildRequest() {
        FMContentRequest request = new FMContentRequest();
        request.channelId = channelId;
        return request;
    }

    @Override
    public void create() {
        // The store is reset when the page is created, before any list load.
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
