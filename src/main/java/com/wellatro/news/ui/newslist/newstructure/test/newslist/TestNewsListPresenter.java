/*
 * Loads a card news list through a RefreshPresenter and reports which cards are exposed. It
 * registers itself for refresh, load-more and scroll callbacks, and on each of them hands the list
 * and adapter to the CardExposeReporter singleton. create starts timed reports and sets a page
 * range, pause and onTimeReport update that range, and destroy stops the reports. setOwner,
 * setListView and setListCallback should all run before the first report, because loadList reads
 * all three.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardBatch;
import unnamed.CardExposeReporter;
import unnamed.CardListResult2;
import unnamed.CardRequest2;
import unnamed.InitialPageRequest;
import unnamed.NewsAdapter;
import unnamed.NewsListFragment;
import unnamed.ReadingStatsManager;
import unnamed.ScrollableList;

public class TestNewsListPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnLoadMoreListener<Card>, RefreshPresenter.OnRefreshListener<Card, CardListResult2<Card>>,
        CardExposeReporter.TimeReportListener, ScrollableList.ScrollListener {
    private final RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> presenter;
    private final RefreshData refreshData;
    private NewsListFragment owner;
    private ScrollableList listView;
    private NewsAdapter listCallback;

    public TestNewsListPresenter(RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> presenter, RefreshData refreshData) {
        this.presenter = presenter;
        this.refreshData = refreshData;
        // Registering here means results can arrive as soon as loadInitialData starts a refresh,
        // so the owner, list and adapter should be set before that call.
        presenter.setOnRefreshListener((RefreshPresenter.OnRefreshListener) this);
        presenter.setOnLoadMoreListener((RefreshPresenter.OnLoadMoreListener) this);
    }

    public void setOwner(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadInitialData() {
        presenter.refresh(new InitialPageRequest());
    }

    @Override
    public void setRefreshView(RefreshView<Card> view) {
        presenter.bindView(view);
        view.setPresenter(presenter);
    }

    public void setListView(ScrollableList listView) {
        this.listView = listView;
        // The list is kept for later reports, and its scroll events arrive in
        // onScrollStateChanged.
        listView.addScrollListener(this);
    }

    public void setListCallback(NewsAdapter listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onPageEnter() {

    }

    @Override
    public void onPageLeave() {

    }

    @Override
    public void create() {
        // This presenter is passed as both arguments, so the reporter calls back onTimeReport; the
        // matching stopTimeReport is in destroy.
        CardExposeReporter.getInstance().startTimeReport(this, this);
        // The range is keyed by the list's uniqueId from RefreshData, and pause and onTimeReport
        // pass the same key and numbers.
        CardExposeReporter.getInstance().setPageRange(refreshData.uniqueId, 4, 7);
        ReadingStatsManager.getInstance().setPageId(7);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {
        CardExposeReporter.getInstance().updatePageRange(refreshData.uniqueId, 4, 7);
    }

    @Override
    public void destroy() {
        CardExposeReporter.getInstance().stopTimeReport(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    @Override
    public void onScrolled(ScrollableList list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(ScrollableList listView, int newState) {
        // Both branches act alike: a ListView or RecyclerView reports with isPageSwitch false only
        // when newState is 0, and any other ScrollableList never reports from scrolling.
        if ((listView instanceof ListView)) {
            if (newState == 0) {
                loadList(listView, false);
            }
        } else if (listView instanceof RecyclerView) {
            if (newState == 0) {
                loadList(listView, false);
            }
        }
    }

    public void onScroll(ScrollableList listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int firstCompletelyVisibleItem, int lastCompletelyVisibleItem) {

    }

    private String getUniqueId() {
        return refreshData.uniqueId;
    }

    private void loadList(ScrollableList listView, boolean isPageSwitch) {
        // The owner must be set, since its context is read here; the uniqueId, list, adapter and
        // isPageSwitch flag are passed unchanged.
        CardExposeReporter.getInstance().reportList(this.owner.getContext(), getUniqueId(), listView, listCallback,
                isPageSwitch);
    }

    @Override
    public void onRefreshSuccess(CardListResult2<Card> data) {
        // A successful refresh or load-more reports with isPageSwitch true, while a scroll stop
        // passes false; failures report nothing.
        loadList(listView, true);
    }

    @Override
    public void onRefreshFail(Throwable t) {

    }

    @Override
    public void onLoadMoreSuccess(CardBatch<Card> result) {
        loadList(listView, true);
    }

    @Override
    public void onLoadMoreFail(Throwable t) {

    }

    @Override
    public void onTimeReport() {
        CardExposeReporter.getInstance().updatePageRange(refreshData.uniqueId, 4, 7);
    }
}
