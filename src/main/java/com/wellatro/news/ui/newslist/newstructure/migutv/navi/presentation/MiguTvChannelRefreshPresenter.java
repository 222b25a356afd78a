/*
 * Refresh presenter for the Migu TV channel list, built from a card refresher and a card list
 * loader.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelCardList;
import unnamed.ChannelNewsCardRefresher;
import unnamed.ChannelNewsCardListLoader;
import unnamed.SearchListData;

public class MiguTvChannelRefreshPresenter extends RefreshPresenter<Card, SearchListData, ChannelCardList> {
    public MiguTvChannelRefreshPresenter(@NonNull ChannelNewsCardRefresher dataSource, @NonNull ChannelNewsCardListLoader store) {
        // Only the refresher and the loader are handed to RefreshPresenter; its other three
        // constructor arguments are null.
        super(null, dataSource, null, store, null);
    }
}
