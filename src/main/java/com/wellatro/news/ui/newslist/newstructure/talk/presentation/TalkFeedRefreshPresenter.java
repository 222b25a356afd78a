/*
 * Specialises the generic refresh presenter to Card items with talk feed requests and results,
 * passing the three transformer sets through and null for the first and last constructor
 * arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardFeedPresenterWithTransformers;
import unnamed.FeedPresenterWithTransformers;
import unnamed.FeedRefreshPresenterWithTransformers;
import unnamed.TalkFeedRequest;
import unnamed.TalkFeedResult;

public class TalkFeedRefreshPresenter extends RefreshPresenter<Card, TalkFeedRequest, TalkFeedResult> {
    public TalkFeedRefreshPresenter(FeedRefreshPresenterWithTransformers refreshTransformers, FeedPresenterWithTransformers feedTransformers, CardFeedPresenterWithTransformers cardTransformers) {
        super(null, refreshTransformers, feedTransformers, cardTransformers, null);
    }
}
