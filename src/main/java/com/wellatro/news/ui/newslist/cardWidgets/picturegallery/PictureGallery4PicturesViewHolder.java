package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery of four pictures (display type 52), shown by its picture.
 */
public class PictureGallery4PicturesViewHolder extends NewsSmallImageViewHolder {
    public PictureGallery4PicturesViewHolder(ViewGroup parent) {
        super(parent);
    }
}
