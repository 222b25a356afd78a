/*
 * Drives a keyword search page through a keyword refresh presenter and switches impression
 * reporting with the page. loadData and loadFirstPage both end in refreshList, which enables the
 * impression reporter before it asks for a fresh list; onHidden disables the reporter, and
 * load-more leaves it as it is. Requests are rebuilt from the keyword data on every call. create
 * runs the store reset use case, and destroy runs the drain use case and then releases the refresh
 * presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CallbackObserver;
import unnamed.FMContentRequest;
import unnamed.ImpressionReporter;
import unnamed.NewsAdapter;
import unnamed.ScrollStateTracker;
import unnamed.ScrollableList;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.UseCaseInput;

/**
 * The presenter of a keyword search page: it loads the keyword's list into the page. Impressions
 * are reported while the page is shown and stop when it is hidden.
 */
public class SearchChannelPresenter implements IRefreshPagePresenter<Card>, ISearchChannelPresenter {
    private final KeywordData keywordData;
    private final KeywordRefreshPresenter refreshPresenter;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    /**
     * Enabled by each refresh and disabled only by onHidden, so its state follows whichever of
     * those two calls came last.
     */
    private final ImpressionReporter impressionReporter;
    private final ScrollStateTracker scrollStateTracker;
    private ISearchChannelPresenter.PageView view;
    private NewsAdapter newsAdapter;
    private ScrollableList scrollableList;

    public SearchChannelPresenter(KeywordData keywordData, KeywordRefreshPresenter refreshPresenter,
                                  StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                                  ImpressionReporter impressionReporter, ScrollStateTracker scrollStateTracker) {
        this.keywordData = keywordData;
        this.refreshPresenter = refreshPresenter;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
        this.impressionReporter = impressionReporter;
        this.scrollStateTracker = scrollStateTracker;
    }

    public void setView(ISearchChannelPresenter.PageView view) {
        this.view = view;
    }

    public void setNewsAdapter(NewsAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setScrollableList(ScrollableList scrollableList) {
        this.scrollableList = scrollableList;
    }

    /**
     * Loads the first page of the keyword's list.
     */
    public void loadData() {
        // Goes through loadFirstPage, so an outside load takes the same route as the interface
        // call and ends in refreshList.
        loadFirstPage();
    }

    /**
     * The page was hidden: its impressions stop being reported.
     */
    public void onHidden() {
        impressionReporter.disable();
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
        // Enabling comes before the refresh, so a page that was hidden reports again once its list
        // is reloaded. For example, onHidden followed by refreshList leaves reporting on.
        impressionReporter.enable();
        refreshPresenter.refresh(buildRequest());
    }

    @Override
    public void loadMoreList() {
        // Load-more does not touch the reporter, so pages loaded after onHidden, with no refresh
        // in between, load while reporting is off.
        refreshPresenter.loadMore(buildRequest());
    }

    private FMContentRequest buildRequest() {
        FMContentRequest request = new FMContentRequest();
        // The keyword data is copied anew on each call, using the same field mapping as the
        // keyword channel presenter, so later changes to its mutable cType, actionSource, groupId
        // and groupFromId show up in the next request.
        request.groupId = keywordData.groupId;
        request.groupFromId = keywordData.groupFromId;
        request.channelId = keywordData.channelId;
        request.display = keywordData.keyword;
        request.wordId = keywordData.keywordId;
        request.wordType = keywordData.keywordType;
        request.contentType = keywordData.cType;
        request.actionSource = keywordData.actionSource;
        return request;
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
        // Release follows the drain. The impression reporter is left in whatever state it was in.
        drainUseCase.execute(new UseCaseInput(), new CallbackObserver());
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view is held by its interface type, so it can act as lifecycle owner only when it is
        // a support Fragment; any other view, or no view yet, gives null.
        return view instanceof Fragment ? (Fragment) view : null;
    }
}
