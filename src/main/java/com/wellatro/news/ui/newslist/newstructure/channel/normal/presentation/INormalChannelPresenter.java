package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

import unnamed.CardListResult2;

/**
 * Contract between a normal channel page and its presenter.
 */
public interface INormalChannelPresenter extends IChannelPresenter {

    interface NormalChannelView extends IChannelPresenter.ChannelView {
        /**
         * The cards of a load the page waited for (after an upload started or ended);
         * scrollToTop asks to show the list from its first card.
         */
        default void onCardsLoaded(CardListResult2<Card> cardList, boolean scrollToTop) {
        }

        /**
         * That load failed.
         */
        default void onLoadError(Throwable throwable) {
        }
    }
}
