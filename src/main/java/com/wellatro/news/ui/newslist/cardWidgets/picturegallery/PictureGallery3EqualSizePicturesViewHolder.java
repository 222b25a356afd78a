package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery of three equal pictures (display type 57), shown by its picture.
 */
public class PictureGallery3EqualSizePicturesViewHolder extends NewsSmallImageViewHolder {
    public PictureGallery3EqualSizePicturesViewHolder(ViewGroup parent) {
        super(parent);
    }
}
