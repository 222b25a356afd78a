/*
 * Runs the "my discover" page by forwarding every list call to MyDiscoveryRefreshPresenter. One
 * ThemeChannelRequest, created with the presenter, is reused for the first page, refreshes and
 * load-more. Of the lifecycle calls, only destroy does work, releasing the refresh presenter. No
 * lifecycle owner is supplied.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ThemeChannelRequest;

/**
 * The presenter of the "my discover" page: loads, refreshes and pages the themes the user follows
 * through its refresh presenter.
 */
public class MyDiscoveryPresenter implements IRefreshPagePresenter<ThemeSubscribedChannel> {

    private final MyDiscoveryRefreshPresenter refreshPresenter;
    /**
     * Built once and reused for every call, so every load sends this same request object.
     */
    private final ThemeChannelRequest request = new ThemeChannelRequest();

    public MyDiscoveryPresenter(MyDiscoveryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public void setRefreshView(RefreshView<ThemeSubscribedChannel> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        // The first page and a refresh send the same request.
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
    public LifecycleOwner getLifecycleOwner() {
        // Callers always receive null here.
        return null;
    }
}
