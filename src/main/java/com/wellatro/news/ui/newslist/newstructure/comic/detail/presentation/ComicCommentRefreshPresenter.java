package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CommentListPresenter;
import unnamed.CommentPageLoadPresenter;
import unnamed.CommentPagePresenter;
import unnamed.CommentRequest;
import unnamed.CommentResult;

/**
 * Drives the comment list of the album detail page: first page, next pages, and the comments
 * already loaded.
 */
public class ComicCommentRefreshPresenter extends RefreshPresenter<Object, CommentRequest, CommentResult> {

    public ComicCommentRefreshPresenter(CommentPageLoadPresenter refreshUseCase,
                                        CommentListPresenter loadMoreUseCase,
                                        CommentPagePresenter listUseCase) {
        super(null, refreshUseCase, loadMoreUseCase, null, listUseCase);
    }
}
