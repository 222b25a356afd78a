package com.wellatro.thor.presentation;

import android.view.View;

/**
 * The presenter of the header a refreshable list shows while it is pulled or refreshing.
 */
public interface IRefreshHeaderPresenter {

    /**
     * The header: the view the list's refresh layout shows above the list.
     */
    interface RefreshHeaderView {
        View getView();
    }
}
