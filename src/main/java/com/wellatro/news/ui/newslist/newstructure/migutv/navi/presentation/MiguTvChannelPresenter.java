/*
 * Presenter for a Migu TV channel list that delegates refreshing to a
 * MiguTvChannelRefreshPresenter. At construction it registers itself as that presenter's refresh
 * listener; setRefreshView forwards the list's refresh view to it and destroy releases it. It
 * keeps the channel data, the list view and the data source it is given, and reports fixed
 * settings: pull disabled, load-more allowed, page type 4. Of the refresh callbacks, only onError
 * acts, clearing the fragment's cards. setView must come before getSourceType, which reads the
 * view's context.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelCardList;
import unnamed.MiguChannelFragment;
import unnamed.NewsAdapter;
import unnamed.ScrollableList;

public class MiguTvChannelPresenter implements IChannelPresenter, IRefreshPagePresenter<Card>, RefreshPresenter.OnRefreshListener<Card, ChannelCardList> {
    protected ChannelData channelData;
    protected NewsAdapter pageLoader;
    protected ScrollableList adapter;
    private IChannelPresenter.UpdateListener listener;
    private final MiguTvChannelRefreshPresenter refreshPresenter;
    private MiguChannelFragment view;

    public MiguTvChannelPresenter(ChannelData channelData,MiguTvChannelRefreshPresenter refreshPresenter) {
        this.channelData = channelData;
        this.refreshPresenter = refreshPresenter;
        // Registering in the constructor means refresh results and errors reach this presenter
        // from the moment it exists, before any view is set.
        this.refreshPresenter.setOnRefreshListener(this);
    }

    public void setView(MiguChannelFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        this.refreshPresenter.setView(refreshView);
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
        // Releasing here is the only teardown step; the presenter keeps its other references.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment serves as the lifecycle owner, so this returns null until setView has been
        // called.
        return view;
    }

    @Override
    public void onDataLoaded(ChannelCardList data) {

    }

    @Override
    public void onError(Throwable e) {
        // Errors can arrive before setView or after the view is dropped, so the card list is
        // cleared only when a fragment is present.
        if(view!=null)
            view.clearCards();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void setListView(ScrollableList listView) {
        adapter = listView;
    }

    @Override
    public void setDataSource(NewsAdapter listDataSource) {
        pageLoader = listDataSource;
    }

    @Override
    public void requestRefresh() {

    }

    @Override
    public void requestLoadMore() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public ChannelData getChannelData() {
        return channelData;
    }

    @Override
    public void setUpdateListener(IChannelPresenter.UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public boolean isPullEnabled() {
        // Returning false turns off pull-to-refresh for this channel.
        return false;
    }

    @Override
    public void onScrollToEnd() {

    }

    @Override
    public void reportVisibleItems() {

    }

    @Override
    public int getSourceType() {
        // Home screen channels map to their own source types; everything else is 7
        if (view.context() instanceof NavibarHomeActivity) {
            // Example: in a NavibarHomeActivity with groupFromId "g184", this returns 2; the same
            // group in any other activity gives 7.
            if ("g181".equals(channelData.groupFromId)) {
                return 1;
            } else if ("g184".equals(channelData.groupFromId)) {
                return 2;
            } else if (Group.FROMID_SHORTVIDEO.equals(channelData.groupFromId)) {
                return 3;
            }
        }
        return 7;
    }

    @Override
    public int getPageType() {
        // The page type is always 4, whatever the channel or view.
        return 4;
    }

    @Override
    public boolean checkLoadMore() {
        // Always returns true, so loading more is allowed without any check.
        return true;
    }

}
