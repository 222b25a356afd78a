package com.wellatro.news.profile.viewholder.gallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery3EqualSizePicturesViewHolder;

/**
 * A picture gallery shown by three pictures in a user's profile feed. The row is the feed's own (PictureGallery3EqualSizePicturesViewHolder).
 */
public class PictureGallery3ImagesProfileViewHolder extends PictureGallery3EqualSizePicturesViewHolder {

    public PictureGallery3ImagesProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
