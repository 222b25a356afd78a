package com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * One row of the comic favorites page: the album the user liked.
 */
public class ComicFavoriteWithHistoryBean {
    public final ComicAlbum album;

    public ComicFavoriteWithHistoryBean(ComicAlbum album) {
        this.album = album;
    }
}
