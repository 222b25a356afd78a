package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ComicChapterLoadPresenter;
import unnamed.ComicChapterPage;
import unnamed.ComicChapterPagedPresenter;
import unnamed.ComicChapterPresenter;
import unnamed.ComicChapterRequest;

/**
 * Drives the chapter list: the paged presenter loads the first page, the load presenter the next
 * ones, and the chapter presenter re-reads the chapters already loaded.
 */
public class ComicCatalogRefreshPresenter extends RefreshPresenter<ComicChapter, ComicChapterRequest, ComicChapterPage> {

    public ComicCatalogRefreshPresenter(ComicChapterPagedPresenter refreshUseCase,
                                        ComicChapterLoadPresenter loadMoreUseCase,
                                        ComicChapterPresenter listUseCase) {
        super(null, refreshUseCase, loadMoreUseCase, null, listUseCase);
    }
}
