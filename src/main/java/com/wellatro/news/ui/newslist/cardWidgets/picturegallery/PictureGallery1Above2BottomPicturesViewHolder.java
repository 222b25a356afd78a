package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A picture gallery of one picture over two (display type 53), shown by its picture.
 */
public class PictureGallery1Above2BottomPicturesViewHolder extends NewsSmallImageViewHolder {
    public PictureGallery1Above2BottomPicturesViewHolder(ViewGroup parent) {
        super(parent);
    }
}
