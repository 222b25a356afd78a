package com.wellatro.news.profile.business.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.BaseLoadPresenter;
import unnamed.CardListPresenter;
import unnamed.CardListRequest;
import unnamed.CardListResult;
import unnamed.HotCardListPresenter;
import unnamed.RefreshCardListPresenter;

/**
 * Refresh presenter of a profile's feed: the first page, the next pages and the in-place card
 * updates, all over the feed's one repository.
 */
public class BProfileFeedRefreshPresenter extends RefreshPresenter<Card, CardListRequest, CardListResult<Card>> {

    /**
     * @param loadMorePresenter loads the next pages
     * @param refreshPresenter loads the first page
     * @param updatePresenter tells of the cards updated in place
     */
    @SuppressWarnings("unchecked")
    public BProfileFeedRefreshPresenter(CardListPresenter loadMorePresenter,
                                        RefreshCardListPresenter refreshPresenter,
                                        HotCardListPresenter updatePresenter) {
        super(null, refreshPresenter, (BaseLoadPresenter) loadMorePresenter, updatePresenter, null);
    }
}
