/*
 * Adapts RefreshPresenter to the bought-album list, with XiMaPaidBean items, PaidRequestParams
 * requests and PaidPage results.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.PaidListPresenter;
import unnamed.PaidPage;
import unnamed.PaidRequestParams;

/**
 * Drives the bought album list, which is always loaded whole.
 */
public class XimaPaidRefreshPresenter extends RefreshPresenter<XiMaPaidBean, PaidRequestParams, PaidPage> {

    /**
     * The list presenter fills the second slot; every other slot is passed null.
     */
    public XimaPaidRefreshPresenter(PaidListPresenter listPresenter) {
        super(null, listPresenter, null, null, null);
    }
}
