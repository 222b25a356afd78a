package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Contract between a keyword search page and its presenter.
 */
public interface ISearchChannelPresenter {

    interface PageView extends IPresenter.IView {
    }
}
