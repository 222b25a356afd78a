/*
 * Presenter of one board's album list, turning the refresh page calls into requests to
 * ComicBoardRefreshPresenter. The first load and a pull both ask for page 1 of boardId. Of the
 * lifecycle hooks, only destroy does anything: it releases the refresh presenter. The fragment
 * passed to setView is returned as the lifecycle owner, so setView must come before
 * getLifecycleOwner is used.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ComicBoardFragment;
import unnamed.ComicBoardPageRequest;

/**
 * The presenter of one board page. The board is always loaded whole, from its first page.
 */
public class ComicBoardPresenter implements IRefreshPagePresenter<ComicComplexListAlbum> {
    private final ComicBoardRefreshPresenter refreshPresenter;
    private final String boardId;
    private ComicBoardFragment view;

    public ComicBoardPresenter(ComicBoardRefreshPresenter refreshPresenter, String boardId) {
        this.refreshPresenter = refreshPresenter;
        this.boardId = boardId;
    }

    public void setView(ComicBoardFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<ComicComplexListAlbum> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // The page number is fixed at 1, so every refresh asks for the start of the board.
        refreshPresenter.refresh(new ComicBoardPageRequest(boardId, 1));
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
