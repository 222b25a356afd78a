package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

/**
 * The filter a comic category list is shown with.
 */
public class ComicAlbumFilterBean {
}
