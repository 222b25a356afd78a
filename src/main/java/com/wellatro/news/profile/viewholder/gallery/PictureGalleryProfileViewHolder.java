package com.wellatro.news.profile.viewholder.gallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1PictureViewHolder;

/**
 * A picture gallery shown by its first picture in a user's profile feed. The row is the feed's own (PictureGallery1PictureViewHolder).
 */
public class PictureGalleryProfileViewHolder extends PictureGallery1PictureViewHolder {

    public PictureGalleryProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
