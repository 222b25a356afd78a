package com.wellatro.news.ui.newslist.newstructure.comic.common;

/**
 * One page of a comic pager: the id the page loads and the name its tab shows.
 */
public class ComicViewPagerData {
    public final String id;
    public final String name;

    public ComicViewPagerData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
