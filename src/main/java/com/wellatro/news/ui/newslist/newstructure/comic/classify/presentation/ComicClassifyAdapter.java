package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;

import unnamed.AdapterInterface;
import unnamed.BaseAdapter2;

/**
 * The album list of a comic category, shown with its filter.
 */
public abstract class ComicClassifyAdapter extends BaseAdapter2<ComicAlbum> implements AdapterInterface<ComicAlbum> {
    private ComicAlbumFilterBean filterBean;

    public ComicAlbumFilterBean getFilterBean() {
        return filterBean;
    }
}
