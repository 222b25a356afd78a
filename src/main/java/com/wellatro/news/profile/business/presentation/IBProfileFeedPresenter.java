package com.wellatro.news.profile.business.presentation;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The presenter of a profile's card feed and the view it drives.
 */
public interface IBProfileFeedPresenter extends IRefreshPagePresenter<Card> {

    interface ProfileFeedView extends IPresenter.IView {
        /**
         * 0: the list can load more; 1: the list can be pulled to refresh; any other value: the
         * list can do neither.
         */
        void updateRefreshLayout(int type);
    }

    void attach(ProfileFeedView view);
}
