package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery outside its channel with a big picture (display type 49), shown by its picture.
 */
public class PictureGalleryOutsideChannelBigPictureViewHolder extends NewsSmallImageViewHolder {
    public PictureGalleryOutsideChannelBigPictureViewHolder(ViewGroup parent) {
        super(parent);
    }
}
