package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ComicAlbumListData;
import unnamed.ComicBoardPageModel;
import unnamed.ComicBoardRefreshModel;
import unnamed.ComicBoardPageRequest;

/**
 * Drives a board's album list: the refresh model loads the first page, the page model the next.
 */
public class ComicBoardRefreshPresenter extends RefreshPresenter<ComicComplexListAlbum, ComicBoardPageRequest, ComicAlbumListData> {

    public ComicBoardRefreshPresenter(ComicBoardRefreshModel refreshModel, ComicBoardPageModel pageModel) {
        super(null, refreshModel, pageModel, null, null);
    }
}
