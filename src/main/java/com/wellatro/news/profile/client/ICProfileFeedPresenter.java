package com.wellatro.news.profile.client;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.ListItem2;

/**
 * The presenter of a user's profile list (articles, comments, videos) and the view it drives.
 */
public interface ICProfileFeedPresenter extends IRefreshPagePresenter<ListItem2> {

    interface ProfileFeedView extends IPresenter.IView {
        void setShowHeader(boolean show);

        /**
         * 0: the list can load more; 1: the list can be pulled to refresh; any other value: the
         * list can do neither.
         */
        void applyRefreshMode(int mode);

        void showAccountDeleted();

        /** The list has loaded and holds nothing. */
        void onLoadComplete();
    }

    void setView(ProfileFeedView view);

    void refreshFeed();

    /** The list's sub type, such as "video". */
    String getSubType();

    /** How many items the list holds. */
    int getFeedCount();

    /** The adapter has removed the list's last item. */
    void onListEmpty();

    boolean hasMore();
}
