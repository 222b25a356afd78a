package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.PushHistoryCardPresenter;
import unnamed.PushHistoryDetailPresenter;
import unnamed.PushHistoryListPresenter;
import unnamed.PushHistoryRequest;
import unnamed.PushHistoryResult;

/**
 * Refresh presenter of a push news list: the detail presenter loads the list, the list presenter
 * its next pages and the card presenter keeps the shown cards up to date.
 */
public class PushNewsListRefreshPresenter extends RefreshPresenter<Card, PushHistoryRequest, PushHistoryResult> {

    public PushNewsListRefreshPresenter(PushHistoryDetailPresenter refreshPresenter,
                                        PushHistoryListPresenter loadMorePresenter,
                                        PushHistoryCardPresenter updatePresenter) {
        super(null, refreshPresenter, loadMorePresenter, updatePresenter, null);
    }
}
