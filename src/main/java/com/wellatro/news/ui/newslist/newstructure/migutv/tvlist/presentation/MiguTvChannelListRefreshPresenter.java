/*
 * Specialises the generic refresh presenter for Card items, SearchListData queries and
 * ChannelCardList results. It only passes the given refresher, keyword presenter and loaders up to
 * the base class. The base class does all the loading work.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelCardList;
import unnamed.ChannelNewsCardListLoader;
import unnamed.ChannelNewsCardLoader;
import unnamed.ChannelNewsCardRefresher;
import unnamed.KeywordListPresenter;
import unnamed.SearchListData;

public class MiguTvChannelListRefreshPresenter extends
        RefreshPresenter<Card, SearchListData, ChannelCardList> {
    public MiguTvChannelListRefreshPresenter(
            @NonNull ChannelNewsCardRefresher refresher,
            @NonNull KeywordListPresenter keywordPresenter,
            @NonNull ChannelNewsCardListLoader listLoader,
            @NonNull ChannelNewsCardLoader loader) {
        // Passes null as the first base-class argument, then the four collaborators in the order
        // the constructor receives them.
        super(null, refresher, keywordPresenter, listLoader, loader);
    }
}
