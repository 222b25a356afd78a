/*
 * Contract between a channel page and its presenter, extending the refresh-page presenter for card
 * lists. The page hands over its adapter and list, asks for refresh, load-more or reload, and
 * forwards scroll-to-end. It reads channel data and report types back. UpdateListener receives the
 * channel a load returns, and ChannelView is what the presenter calls back on the page.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ContentView;
import unnamed.NewsAdapter;
import unnamed.ScrollableList;

public interface IChannelPresenter extends IRefreshPagePresenter<Card> {
    void setUpdateListener(UpdateListener listener);

    void setDataSource(NewsAdapter dataSource);

    void setListView(ScrollableList listView);

    void requestRefresh();

    void requestLoadMore();

    /**
     * Reloads the channel; a presenter without a reload of its own refreshes it.
     */
    default void requestReload() {
        requestRefresh();
    }

    /**
     * Called once the page can show its final state, e.g. after a load error followed by scrolling
     * to the end.
     */
    void onDataReady();

    boolean isPullEnabled();

    void onScrollToEnd();

    ChannelData getChannelData();

    void reportVisibleItems();

    int getPageType();

    int getSourceType();

    /**
     * Returns true only when it starts a load.
     */
    boolean checkLoadMore();

    interface UpdateListener {
        /**
         * Receives the channel object a successful refresh or load-more returns.
         */
        void onUpdate(Channel channel);
    }


    interface ChannelView extends IPresenter.IView, ContentView {
        /**
         * Shows a tip given as a string resource id.
         */
        void showTip(int resId);

        void setUpdateListener(UpdateListener listener);

        boolean isVisibleToUser();

        IChannelPresenter getPresenter();
    }
}
