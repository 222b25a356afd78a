/*
 * Forwards page events to the push history refresh presenter, reusing one request object, and
 * passes that presenter's refresh outcome to an optional listener as a boolean. The constructor
 * registers this presenter as the refresh listener, so results come back without further wiring.
 * create resets the card store and destroy drains it, each with an empty input and a new callback
 * observer, so the store is bracketed by the page's life.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.PushHistoryFragment;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * The presenter of the push history page: loads, refreshes and pages the pushes received through
 * its refresh presenter, and tells its listener when a refresh ended. The card store is reset when
 * the page is created and drained when it is destroyed.
 */
public class PushHistoryPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardListResult2<Card>> {

    /** Told when the push history was refreshed. */
    public interface Listener {
        /**
         * Receives true after a successful refresh and false after a failed one; the result itself
         * is not passed on.
         */
        void onRefreshComplete(boolean success);
    }

    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    private final PushHistoryRefreshPresenter refreshPresenter;
    /**
     * The same instance is used for the first load, for refreshes and for the next pages.
     */
    private final CardRequest2 request = new CardRequest2();
    private PushHistoryFragment view;
    /**
     * Optional; while it is null, refresh outcomes are dropped.
     */
    private Listener listener;

    public PushHistoryPresenter(StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                                PushHistoryRefreshPresenter refreshPresenter) {
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
        this.refreshPresenter = refreshPresenter;
        // Registering in the constructor means the callback is in place before any load starts; a
        // refresh that ends before setListener reaches this presenter, but not a listener.
        refreshPresenter.setOnRefreshCompleteListener(this);
    }

    public void setView(PushHistoryFragment view) {
        this.view = view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        // The first load and refreshList both start the same refresh with the same request.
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
    public void onRefreshSuccess(CardListResult2<Card> result) {
        if (listener != null) {
            listener.onRefreshComplete(true);
        }
    }

    @Override
    public void onRefreshFail(Throwable e) {
        if (listener != null) {
            listener.onRefreshComplete(false);
        }
    }

    @Override
    public void create() {
        resetUseCase.execute(UseCaseInput.empty(), new CallbackObserver<>());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // The store is drained first, and the refresh presenter is released after it.
        drainUseCase.execute(UseCaseInput.empty(), new CallbackObserver<>());
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // This is the fragment given to setView, or null if setView was never called.
        return view;
    }
}
