/*
 * Presents the bought-album list through an XimaPaidRefreshPresenter. loadFirstPage just calls
 * refreshList, and destroy releases the delegate. Only refresh is ever asked of the delegate here,
 * since no loadMoreList override appears in this class. setView sets the fragment returned as
 * lifecycle owner, which is null before it is called.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.PaidFragment;
import unnamed.PaidRequestParams;

/**
 * The presenter of the bought album list (My FM). The list has no paging.
 */
public class XimaPaidPresenter implements IRefreshPagePresenter<XiMaPaidBean> {
    private final XimaPaidRefreshPresenter refreshPresenter;
    private PaidFragment view;

    public XimaPaidPresenter(XimaPaidRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setView(PaidFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<XiMaPaidBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // A new PaidRequestParams is built on each call, so nothing from an earlier refresh is
        // carried into the next one.
        refreshPresenter.refresh(new PaidRequestParams());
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
        return view;
    }
}
