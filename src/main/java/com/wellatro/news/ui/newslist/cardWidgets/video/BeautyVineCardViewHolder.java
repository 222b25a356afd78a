package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.wellatro.news.R;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.VideoLiveCardAction;

/**
 * A short video of the beauty video account (display type 28): the cover with the title and the
 * play count and duration; a tap plays it in the list or opens it.
 */
public class BeautyVineCardViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {

    public BeautyVineCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live, new VideoLiveCardAction<VideoLiveCard>());
    }

    @Override
    public void onBindExtra() {
    }
}
