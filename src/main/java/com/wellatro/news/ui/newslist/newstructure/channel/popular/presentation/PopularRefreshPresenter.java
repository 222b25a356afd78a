/*
 * Fixes the generic RefreshPresenter to cards, news-list requests and channel items for the
 * popular channel and forwards its news presenters to the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelItem;
import unnamed.ContentTransformedPresenter;
import unnamed.NewsListRequest;
import unnamed.PlainNewsPresenter;
import unnamed.TransformedBestNewsPresenter;
import unnamed.TransformedNewsPresenter;

public class PopularRefreshPresenter extends RefreshPresenter<Card, NewsListRequest, ChannelItem> {
    public PopularRefreshPresenter(
            @Nullable TransformedNewsPresenter transformedNewsPresenter,
            @NonNull PlainNewsPresenter plainNewsPresenter,
            @NonNull TransformedBestNewsPresenter transformedBestNewsPresenter,
            @Nullable ContentTransformedPresenter contentTransformedPresenter
    ) {
        // The base class's fifth argument is always null here, and the two @Nullable presenters
        // may be null as well.
        super(transformedNewsPresenter, plainNewsPresenter, transformedBestNewsPresenter, contentTransformedPresenter, null);
    }
}
