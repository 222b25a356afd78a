package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

/**
 * The filter a comic category list is shown with: the category chosen, empty for all.
 */
public class ComicAlbumFilterBean {
    public String category = "";
}
