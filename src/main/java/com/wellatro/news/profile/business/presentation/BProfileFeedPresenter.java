/*
 * Loads one tab of a profile's card feed through the refresh presenter, with a single request
 * built from the feed params. The constructor registers this presenter as the refresh presenter's
 * completion listener. Each successful refresh result then reaches the attached view as a
 * load-more mode. create resets the feed's store, and destroy drains it before releasing the
 * refresh presenter, so the two calls bracket the page's use of that store.
 */
package com.wellatro.news.profile.business.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.CardListResult;
import unnamed.ProfileFeedParams;
import unnamed.ProfileFeedRequest;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * Presenter of one tab of a profile's card feed: loads the tab's first page and the next ones,
 * opens the feed's store when the page is created and drains it when the page is destroyed.
 * After each first page the view is told whether the list can load more.
 */
public class BProfileFeedPresenter implements IBProfileFeedPresenter,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardListResult<Card>> {
    /**
     * Built once from the params and passed unchanged to every refresh and load-more call, so each
     * call asks for the same tab.
     */
    private final ProfileFeedRequest request;
    private final BProfileFeedRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    private ProfileFeedView view;

    public BProfileFeedPresenter(ProfileFeedParams params, BProfileFeedRefreshPresenter refreshPresenter,
                                 StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase) {
        this.request = new ProfileFeedRequest(params);
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
        // Registering here means success results reach onRefreshSuccess as soon as the presenter
        // exists, with no separate setup call.
        refreshPresenter.setOnRefreshCompleteListener(this);
    }

    @Override
    public void attach(ProfileFeedView view) {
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
    public void stopRefresh() {
        refreshPresenter.stopRefresh();
    }

    @Override
    public void onRefreshSuccess(CardListResult<Card> result) {
        if (view != null) {
            // If hasMore is true the view gets 0 (the list can load more); if it is false the view
            // gets 2 (the list can do neither). Mode 1 is never sent from here. Without an
            // attached view the result is dropped.
            view.updateRefreshLayout(result.hasMore ? 0 : 2);
        }
    }

    @Override
    public void onRefreshFail(Throwable e) {
    }

    @Override
    public void create() {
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
        // The store that create reset is drained first, and only then is the refresh presenter
        // released.
        drainUseCase.execute(new UseCaseInput(), new CallbackObserver());
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null before attach, or when the view is not a LifecycleOwner.
        return view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
    }
}
