package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CardRequest2;
import unnamed.MyFollowedFragment;
import unnamed.WeMediaActions;

/**
 * The presenter of the followed list of the user with token utk: it loads the list, reloads it
 * each time the page shows again, and follows or unfollows a channel from a row.
 */
public class FollowedItemListPresenter implements IRefreshPagePresenter<Card> {
    private final FollowedItemListRefreshPresenter refreshPresenter;
    private final String utk;
    private final CardRequest2 request = new CardRequest2();
    /** Follows and unfollows as the we-media rows do: the row's button hears the outcome. */
    private final WeMediaActions actions = new WeMediaActions(null, 86);
    private MyFollowedFragment view;

    public FollowedItemListPresenter(FollowedItemListRefreshPresenter refreshPresenter, String utk) {
        this.refreshPresenter = refreshPresenter;
        this.utk = utk;
    }

    public void setView(MyFollowedFragment view) {
        this.view = view;
    }

    public String getUserToken() {
        return utk;
    }

    @Override
    public void setRefreshView(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(request);
    }

    /**
     * The page shows again: the followed channels may have changed meanwhile.
     */
    public void onPageVisible() {
        refreshPresenter.refresh(request);
    }

    /**
     * A row slid out after an unfollow: the list is read again.
     */
    public void onItemSlidOut() {
        refreshPresenter.refresh(request);
    }

    /**
     * Follows the row's channel again (channelId and fromId name it).
     */
    public void follow(WeMediaCard card, String channelId, String fromId) {
        actions.follow(card.mChannel);
    }

    /**
     * Unfollows the row's channel, by its id and its from id.
     */
    public void unfollow(WeMediaCard card, String channelId, String fromId) {
        actions.unfollow(card.mChannel);
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
