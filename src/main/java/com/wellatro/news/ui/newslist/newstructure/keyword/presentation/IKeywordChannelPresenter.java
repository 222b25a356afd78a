package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Contract between a keyword channel page and its presenter.
 */
public interface IKeywordChannelPresenter {

    interface ChannelView extends IPresenter.IView {
    }
}
