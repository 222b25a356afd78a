package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery of one picture (display type 51), shown by its picture.
 */
public class PictureGallery1PictureViewHolder extends NewsSmallImageViewHolder {
    public PictureGallery1PictureViewHolder(ViewGroup parent) {
        super(parent);
    }
}
