/*
 * Grid adapter for the albums of a category, each drawn by the comic home single-card view holder.
 * It also holds the filter that the activity reads and writes, whose category is what the next
 * load sends. setData ignores its flag and passes the list to updateItems.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeSingleCardViewHolder;

import java.util.List;

import unnamed.AdapterInterface;
import unnamed.BaseAdapter2;

/**
 * The album list of a comic category, shown with its filter; a click opens the album.
 */
public class ComicClassifyAdapter extends BaseAdapter2<ComicAlbum> implements AdapterInterface<ComicAlbum> {
    /**
     * One filter per adapter, starting with the empty category, which means all albums.
     */
    private final ComicAlbumFilterBean filterBean = new ComicAlbumFilterBean();

    public ComicAlbumFilterBean getFilterBean() {
        return filterBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ComicHomeSingleCardViewHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ComicHomeSingleCardViewHolder) holder).bind(items.get(position), null);
    }

    @Override
    public void setData(List<ComicAlbum> data, boolean flag) {
        // The flag has no effect here; every list goes through updateItems with null as its second
        // argument.
        updateItems(data, null);
    }

    @Override
    public boolean isEmpty() {
        // Reports whether the items currently held are empty.
        return items.isEmpty();
    }
}
