package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.XimaFavoriteListPageLoader;
import unnamed.XimaFavoriteRequest;
import unnamed.XimaFavoriteResponse;
import unnamed.XimaFavoriteUseCase;

/**
 * Drives the favorite album list: the page loader loads the first page, the use case the next.
 */
public class XimaFavoriteRefreshPresenter extends RefreshPresenter<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {

    public XimaFavoriteRefreshPresenter(XimaFavoriteListPageLoader pageLoader, XimaFavoriteUseCase useCase) {
        super(null, pageLoader, useCase, null, null);
    }
}
