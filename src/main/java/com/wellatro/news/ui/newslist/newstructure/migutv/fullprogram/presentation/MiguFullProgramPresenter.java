/*
 * Adapts the page-presenter interface to MiguFullProgramRefreshPresenter for the full program
 * list. The constructor builds one ChannelNewsRequest from the channel data plus the program's
 * category id and list time. It also registers this object as the refresh and data-load listener.
 * Every refresh, reload and load-more call then reuses that request. Loaded pages reach the
 * fragment as card lists, so setFragment has to be called before data arrives or getLifecycleOwner
 * is used.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelNewsRequest;
import unnamed.MiguFullProgramFragment;
import unnamed.NewsListPage;

public class MiguFullProgramPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnRefreshListener<Card, NewsListPage>, RefreshPresenter.OnDataLoadListener<Card, NewsListPage> {

    private final MiguFullProgramRefreshPresenter refreshPresenter;
    private final ChannelNewsRequest listParams;
    private MiguFullProgramFragment fragment;
    private ChannelData channelData;

    public MiguFullProgramPresenter(MiguFullProgramRefreshPresenter refreshPresenter, ChannelData data, MiguFullProgramData miguFullProgramData) {
        this.refreshPresenter = refreshPresenter;
        // Built once and final, so every request asks for the same category and program time.
        // Showing a different time needs a new presenter.
        this.listParams = ChannelNewsRequest.builder(data)
                .setChannelFake(miguFullProgramData.categoryId)
                .setTvChannelTime(miguFullProgramData.programListTime)
                .build();
        // Registering this makes the refresh presenter call back onRefresh, onLoadMore and
        // onDataLoaded below. The casts use the raw listener types.
        this.refreshPresenter.setOnRefreshListener((RefreshPresenter.OnRefreshListener) this);
        this.refreshPresenter.setOnDataLoadListener((RefreshPresenter.OnDataLoadListener) this);
        this.channelData = data;
    }

    /**
     * Until this is set, fragment is null, and onDataLoaded and getLifecycleOwner depend on it.
     */
    public void setFragment(MiguFullProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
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
    public void resetList() {
        // The cast picks the reset overload that takes a ChannelNewsRequest, passing null instead
        // of listParams.
        refreshPresenter.reset((ChannelNewsRequest) null);
    }

    @Override
    public void refresh() {
        refreshPresenter.refresh(listParams);
    }

    /**
     * The first load is a refresh of the one list.
     */
    @Override
    public void loadFirstPage() {
        refresh();
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMore(listParams);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this.fragment;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onRefresh() {
        // The refresh callback uses reload, while the refresh method above uses refresh, both with
        // the same request.
        refreshPresenter.reload(listParams);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(listParams);
    }

    @Override
    public void onDataLoaded(NewsListPage newsListPage) {
        // Passes only the page's cards to the fragment.
        fragment.onDataLoaded(newsListPage.cards);
    }
}
