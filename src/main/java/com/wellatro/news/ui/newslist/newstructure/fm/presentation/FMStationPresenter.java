/*
 * Turns the page lifecycle and the list gestures of an FM station page into calls on a station
 * refresh presenter. Each first-page, refresh or load-more call builds a new request that carries
 * only the classification id of the injected stations data. create runs the store reset use case.
 * destroy runs the drain use case and then releases the refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.FMContentRequest;
import unnamed.FMStationFragment;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * The presenter of an FM station page: loads the stations of the page's classification.
 */
public class FMStationPresenter implements IRefreshPagePresenter<Card> {
    private final GetStationsData stationsData;
    private final FMStationRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    /**
     * Written only by setView and read only by getLifecycleOwner.
     */
    private FMStationFragment view;

    public FMStationPresenter(GetStationsData stationsData, FMStationRefreshPresenter refreshPresenter,
                           StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase) {
        this.stationsData = stationsData;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
    }

    public void setView(FMStationFragment view) {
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
        refreshPresenter.refresh(buildRequest());
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(buildRequest());
    }

    private FMContentRequest buildRequest() {
        FMContentRequest request = new FMContentRequest();
        // Only the classification id goes into the request; the page source held in the same data
        // object is not sent.
        request.channelId = stationsData.classificationId;
        return request;
    }

    @Override
    public void create() {
        // Each call passes a new empty input and a new observer.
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
        drainUseCase.execute(new UseCaseInput(), new CallbackObserver());
        // Release follows the drain, so the refresh presenter is still held while the drain use
        // case is started.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the fragment passed to setView, or null if setView was never called.
        return view;
    }
}
