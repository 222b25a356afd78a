package com.wellatro.refreshcomponent.base;

/**
 * Base of the refresh header presenters: it keeps the header it drives.
 */
public class BaseRefreshHeaderPresenter implements IColorfulRefreshHeaderPresenter {
    protected IColorfulRefreshHeaderPresenter.RefreshHeaderView headerView;

    public void setView(IColorfulRefreshHeaderPresenter.RefreshHeaderView headerView) {
        this.headerView = headerView;
    }
}
