/*
 * Presents the page of all audio categories by forwarding each list call to
 * XimaCategoryAllRefreshPresenter with a new CategoryRequest. The first load is a refresh. create,
 * resume and pause do nothing. destroy releases the refresh presenter. The attached
 * CategoryFragment serves as lifecycle owner.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CategoryFragment;
import unnamed.CategoryRequest;

/**
 * The presenter of the page of all audio categories.
 */
public class XimaCategoryAllPresenter implements IRefreshPagePresenter<XiMaFMCategoryCard> {
    private final XimaCategoryAllRefreshPresenter refreshPresenter;
    /**
     * Stays null until attachView runs, and getLifecycleOwner returns it as is.
     */
    private CategoryFragment view;

    public XimaCategoryAllPresenter(XimaCategoryAllRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void attachView(CategoryFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<XiMaFMCategoryCard> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // A new, argument-less request for each refresh; loadMoreList sends the same kind of
        // request to loadMore.
        refreshPresenter.refresh(new CategoryRequest());
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(new CategoryRequest());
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
        // Releasing here is the presenter's only cleanup.
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
