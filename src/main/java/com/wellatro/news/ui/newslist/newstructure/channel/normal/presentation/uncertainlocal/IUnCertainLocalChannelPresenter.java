package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import com.wellatro.cleanmvp.IPresenter;

/**
 * The page of a local channel whose city is not certain.
 */
public interface IUnCertainLocalChannelPresenter {

    /** The page: it shows the located city to confirm, or that there is none. */
    interface LocationView extends IPresenter.IView {
        void showLocation(String city);

        void showNoLocation();
    }
}
