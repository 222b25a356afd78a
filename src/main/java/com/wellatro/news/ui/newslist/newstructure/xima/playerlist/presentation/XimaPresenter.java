/*
 * Presents the player's track list by delegating to an XimaRefreshPresenter. The first page goes
 * out as a new InitialPageRequest. Refresh and load-more both send one TrackPageRequest, built in
 * the constructor from the album's id, order and doc id. destroy releases the delegate, and
 * getLifecycleOwner returns the fragment given to setView, or null before that.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import unnamed.InitialPageRequest;
import unnamed.TrackPageRequest;
import unnamed.XimaListFragment;

/**
 * The presenter of the player's track list: it opens on the tracks the player holds and pages
 * through the album before and after them.
 */
public class XimaPresenter implements IRefreshPagePresenter<Track> {
    private final XimaRefreshPresenter refreshPresenter;
    private final TrackPageRequest request;
    private XimaListFragment view;

    public XimaPresenter(AlbumInitialInfo albumInfo, XimaRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // albumInfo must be non-null; its id, ascending flag and doc id are read once here and
        // stay fixed for the presenter's life.
        this.request = new TrackPageRequest(albumInfo.albumId, albumInfo.ascending, albumInfo.docId);
    }

    public void setView(XimaListFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<Track> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        // The first page uses its own InitialPageRequest, separate from the album request that
        // refreshList and loadMoreList share.
        refreshPresenter.refresh(new InitialPageRequest());
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(request);
    }

    @Override
    public void loadMoreList() {
        refreshPresenter.loadMore(request);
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
