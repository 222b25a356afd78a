/*
 * Gives the theme discovery list its RefreshPresenter wiring. The first and last base slots are
 * empty. The remaining three take the theme discover presenter for refresh, the repository for
 * load-more and the card presenter for card updates.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardRequest2;
import unnamed.ThemeCardPresenter;
import unnamed.ThemeDiscoverPresenter;
import unnamed.ThemeDiscoverRepository;
import unnamed.ThemeItem;

/**
 * Drives the theme discovery list: first page, next pages and card updates.
 */
public class ThemeDiscoverListRefreshPresenter extends RefreshPresenter<Card, CardRequest2, ThemeItem> {

    public ThemeDiscoverListRefreshPresenter(ThemeDiscoverPresenter refreshPresenter,
                                             ThemeDiscoverRepository loadMorePresenter,
                                             ThemeCardPresenter updatePresenter) {
        // Constructor parameter names don't match the slots they fill: loadMorePresenter is a
        // repository and fills the load-more slot.
        super(null, refreshPresenter, loadMorePresenter, updatePresenter, null);
    }
}
