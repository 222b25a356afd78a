package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

/**
 * The presenter of a refresh header drawn in colours of its own (a festival, an ad).
 */
public interface IColorfulRefreshHeaderPresenter extends IRefreshHeaderPresenter {

    interface RefreshHeaderView extends IRefreshHeaderPresenter.RefreshHeaderView {
    }
}
