package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CategoryInfo;
import unnamed.HistoryPage;
import unnamed.HistoryRequestParams;
import unnamed.PlayHistoryListController;
import unnamed.PlayHistoryListPresenter;

/**
 * Drives the play history list: the controller loads the first page, the list presenter the
 * next.
 */
public class XimaHistoryRefreshPresenter extends RefreshPresenter<CategoryInfo, HistoryRequestParams, HistoryPage> {

    public XimaHistoryRefreshPresenter(PlayHistoryListController controller, PlayHistoryListPresenter listPresenter) {
        super(null, controller, listPresenter, null, null);
    }
}
