package com.wellatro.news.ui.newslist.newstructure.comic.detail.event;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.event.IBaseEvent;

/**
 * The chapter now being read of a comic, named by its doc id or album id.
 */
public class SetChapterCurrentReadingEvent implements IBaseEvent {
    public final String comicDocOrAlbumId;
    public final ComicChapter chapter;
    public final boolean isForPage;

    public SetChapterCurrentReadingEvent(String comicDocOrAlbumId, ComicChapter chapter, boolean isForPage) {
        this.comicDocOrAlbumId = comicDocOrAlbumId;
        this.chapter = chapter;
        this.isForPage = isForPage;
    }
}
