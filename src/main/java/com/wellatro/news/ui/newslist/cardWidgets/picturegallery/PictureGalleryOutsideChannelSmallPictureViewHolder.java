package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery outside its channel with a small picture (display type 50), shown by its picture.
 */
public class PictureGalleryOutsideChannelSmallPictureViewHolder extends NewsSmallImageViewHolder {
    public PictureGalleryOutsideChannelSmallPictureViewHolder(ViewGroup parent) {
        super(parent);
    }
}
