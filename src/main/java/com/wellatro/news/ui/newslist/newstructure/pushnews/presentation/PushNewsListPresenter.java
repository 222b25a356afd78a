/*
 * Builds a push history request from the topic id once, in the constructor, and reuses it for
 * every refresh and every next page of the refresh presenter. On each successful refresh it passes
 * the result's cards and channel to the listener. Once the view, list view and adapter have all
 * been set, it also has the expose reporter report the list under the topic's unique identifier.
 * create resets the card store, and destroy releases the refresh presenter and then drains the
 * store.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.CallbackObserver;
import unnamed.CardExposeReporter;
import unnamed.PushNewsListHeader;
import unnamed.NewsAdapter;
import unnamed.PushHistoryRequest;
import unnamed.PushHistoryResult;
import unnamed.PushNewsFragment;
import unnamed.ScrollableList;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * Presenter of a push news list: loads the push topic's cards through the refresh presenter,
 * hands the loaded cards and topic channel to the header listener and reports the shown cards
 * under the list's unique id.
 */
public class PushNewsListPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, PushHistoryResult> {

    /**
     * Told of the cards and the topic channel each time the list is loaded.
     */
    public interface Listener {
        /**
         * Receives the cards and channel exactly as the result holds them; a failed refresh calls
         * nothing.
         */
        void onHeaderUpdate(List<Card> cardList, PushNewsListHeader channel2);
    }

    /**
     * It adds nothing to Listener, and setListener accepts either type.
     */
    public interface HeaderListener extends Listener {
    }

    private final PushNewsListData listData;
    private final PushNewsListRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    private final PushHistoryRequest request;
    private PushNewsFragment view;
    private NewsAdapter adapter;
    private ScrollableList listView;
    private Listener listener;

    public PushNewsListPresenter(PushNewsListData listData,
                                 PushNewsListRefreshPresenter refreshPresenter,
                                 StoreResetUseCase resetUseCase,
                                 StoreDrainUseCase drainUseCase) {
        this.listData = listData;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
        // The request is tied to this topic for the presenter's whole life, so another topic needs
        // another presenter.
        this.request = new PushHistoryRequest(listData.topicId);
        // Registering here routes every refresh outcome to onRefreshSuccess or onRefreshFail
        // below.
        refreshPresenter.setOnRefreshCompleteListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setView(PushNewsFragment view) {
        this.view = view;
    }

    public void setAdapter(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListView(ScrollableList listView) {
        this.listView = listView;
    }

    /** The source type the list's cards are reported with, as in its RefreshData. */
    public int getSource() {
        return 16;
    }

    @Override
    public void setRefreshView(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    /** The list's first load: the push topic's cards. */
    @Override
    public void loadFirstPage() {
        // loadFirstPage, refreshData and refresh all start the same refresh with the same request.
        refresh();
    }

    @Override
    public void refresh() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void refreshData() {
        refresh();
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMore(request);
    }

    @Override
    public void stopRefresh() {
        refreshPresenter.stopRefresh();
    }

    @Override
    public void onRefreshSuccess(PushHistoryResult result) {
        if (listener != null) {
            listener.onHeaderUpdate(result.cards, result.channel);
        }
        // The report needs all three setters to have run. If any is missing, the header still
        // updates but nothing is reported.
        if (view != null && listView != null && adapter != null) {
            // The identifier comes from the topic id, so for a topic id of 123 the list is
            // reported as push_news_123.
            CardExposeReporter.getInstance().reportList(view.getContext(), listData.getUniqueIdentify(),
                    listView, adapter, true);
        }
    }

    /**
     * A failed refresh reaches neither the listener nor the reporter.
     */
    @Override
    public void onRefreshFail(Throwable e) {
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
        // The refresh presenter is released first, and the store is drained after it.
        refreshPresenter.release();
        drainUseCase.execute(UseCaseInput.empty(), new CallbackObserver<>());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
