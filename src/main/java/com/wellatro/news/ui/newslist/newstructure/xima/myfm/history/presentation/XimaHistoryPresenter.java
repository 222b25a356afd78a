/*
 * Presents the play-history list by handing every load to an XimaHistoryRefreshPresenter. The
 * first page and a refresh both call refresh on it, paging calls loadMore, and destroy releases
 * it. setRefreshView passes the list view straight to that delegate, and setView supplies the
 * fragment used as lifecycle owner. The create, resume and pause hooks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CategoryInfo;
import unnamed.HistoryFragment;
import unnamed.HistoryRequestParams;

/**
 * The presenter of the play history list (My FM): loads and reloads the albums played.
 */
public class XimaHistoryPresenter implements IRefreshPagePresenter<CategoryInfo> {
    private final XimaHistoryRefreshPresenter refreshPresenter;
    /**
     * Built once and reused by every refresh and loadMore call rather than rebuilt per call.
     */
    private final HistoryRequestParams request = new HistoryRequestParams();
    private HistoryFragment view;

    public XimaHistoryPresenter(XimaHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setView(HistoryFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<CategoryInfo> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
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
        // Returns null until setView has been called, because the view field starts unset.
        return view;
    }
}
