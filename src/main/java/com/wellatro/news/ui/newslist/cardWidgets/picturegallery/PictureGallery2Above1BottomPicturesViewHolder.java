package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery of two pictures over one (display type 54), shown by its picture.
 */
public class PictureGallery2Above1BottomPicturesViewHolder extends NewsSmallImageViewHolder {
    public PictureGallery2Above1BottomPicturesViewHolder(ViewGroup parent) {
        super(parent);
    }
}
