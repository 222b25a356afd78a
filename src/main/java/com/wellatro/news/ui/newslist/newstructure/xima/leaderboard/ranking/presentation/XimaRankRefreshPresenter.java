package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.XimaRankNetwork;
import unnamed.XimaRankRefreshDeps;
import unnamed.XimaRankRequest;
import unnamed.XimaRankResponse;

/**
 * Drives a leaderboard's album list: the network step loads it, the other asks for a next page.
 */
public class XimaRankRefreshPresenter extends RefreshPresenter<AlbumBean, XimaRankRequest, XimaRankResponse> {

    public XimaRankRefreshPresenter(XimaRankNetwork network, XimaRankRefreshDeps refreshDeps) {
        super(null, network, refreshDeps, null, null);
    }
}
