package com.wellatro.news.profile.viewholder.sticky;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoCardBigImageViewHolder;

/**
 * A video card of a profile page with a large picture (display type 24): shown as the feed's
 * large-image video card.
 */
public class ProfileBigPicVideoViewHolder extends VideoCardBigImageViewHolder {

    public ProfileBigPicVideoViewHolder(ViewGroup parent) {
        super(parent);
    }
}
