package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import com.wellatro.thor.presentation.RefreshPresenter;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import unnamed.TrackFullPresenter;
import unnamed.TrackLoadMorePresenter;
import unnamed.TrackLoadPresenter;
import unnamed.TrackPageRequest;
import unnamed.TrackPageResult;
import unnamed.TrackRefreshPresenter;

/**
 * Drives the track list of the album in the player: the player's own list first, then the tracks
 * before it (pull) and after it (load more), and the list re-read from the pager.
 */
public class XimaRefreshPresenter extends RefreshPresenter<Track, TrackPageRequest, TrackPageResult> {

    public XimaRefreshPresenter(TrackLoadPresenter loadPresenter, TrackFullPresenter refreshPresenter,
                                TrackLoadMorePresenter loadMorePresenter, TrackRefreshPresenter listPresenter) {
        super(loadPresenter, refreshPresenter, loadMorePresenter, null, listPresenter);
    }
}
