package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;

import unnamed.VideoLiveCardAction;

/**
 * A video posted in a jike topic: the cover with the title and the play count and duration; a tap
 * plays it in the list or opens it.
 */
public class VideoLiveForJikeViewHolder extends VideoLiveBaseViewHolder<VideoLiveJikeCard> {

    public VideoLiveForJikeViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live, new VideoLiveCardAction<VideoLiveJikeCard>());
    }

    @Override
    public void onBindExtra() {
    }
}
