/*
 * Presents one leaderboard's album list. A single XimaRankRequest is built from the rank id and
 * kind in the constructor, and every refresh sends that same request to XimaRankRefreshPresenter.
 * Lifecycle hooks other than destroy do nothing. The attached XimaRankFragment is the lifecycle
 * owner.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.XimaRankFragment;
import unnamed.XimaRankRequest;

/**
 * The presenter of one Ximalaya leaderboard page: its rank list id and kind make the request.
 */
public class XimaRankPresenter implements IRefreshPagePresenter<AlbumBean> {
    private final XimaRankRefreshPresenter refreshPresenter;
    private final XimaRankRequest request;
    private XimaRankFragment view;

    public XimaRankPresenter(XimaRankRefreshPresenter refreshPresenter, int rankId, String kind) {
        this.refreshPresenter = refreshPresenter;
        // Built once, so every refresh of this presenter asks for the same rank id and kind.
        this.request = new XimaRankRequest(rankId, kind);
    }

    public void attachView(XimaRankFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<AlbumBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // loadFirstPage also ends here, passing the stored request.
        refreshPresenter.refresh(request);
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
        // Releases the refresh presenter; nothing else is cleaned up.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until attachView is called.
        return view;
    }
}
