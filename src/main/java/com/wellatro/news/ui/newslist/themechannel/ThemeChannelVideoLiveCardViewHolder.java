package com.wellatro.news.ui.newslist.themechannel;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.VideoLiveCardAction;

/**
 * A video live card of a theme channel: the cover with the title and the play count and duration; a
 * tap plays it in the list or opens it.
 */
public class ThemeChannelVideoLiveCardViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {

    public ThemeChannelVideoLiveCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live, new VideoLiveCardAction<VideoLiveCard>());
    }

    @Override
    public void onBindExtra() {
    }
}
