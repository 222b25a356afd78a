package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery of two pictures (display type 55), shown by its picture.
 */
public class PictureGallery2PicturesViewHolder extends NewsSmallImageViewHolder {
    public PictureGallery2PicturesViewHolder(ViewGroup parent) {
        super(parent);
    }
}
