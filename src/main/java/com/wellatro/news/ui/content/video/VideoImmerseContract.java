package com.wellatro.news.ui.content.video;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Contract of the immersive video page: a full-screen list of videos.
 */
public interface VideoImmerseContract {

    /** The immersive video page. */
    interface View extends IPresenter.IView {
    }

    /** Loads the page's videos. */
    interface Presenter extends IRefreshPagePresenter<Card> {

        /** 0 when the page shows one video per row, with its cover and text. */
        int getDisplayMode();

        /** Loads the videos again, e.g. after a failed load. */
        void reload();
    }

    /** Told of the actions on the page's video items. */
    interface OnItemActionListener {
    }
}
