package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.wellatro.news.R;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.VideoLiveCardAction;

/**
 * A video live card shown first in a list (display type 21): the large cover with the title, the
 * play count and the duration; a tap plays it in the list or opens it.
 */
public class VideoLiveWithLargeImageViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {

    public VideoLiveWithLargeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live, new VideoLiveCardAction<VideoLiveCard>());
    }

    @Override
    public void onBindExtra() {
    }
}
