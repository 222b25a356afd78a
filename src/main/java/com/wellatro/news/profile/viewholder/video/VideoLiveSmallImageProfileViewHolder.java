package com.wellatro.news.profile.viewholder.video;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.VideoLiveCardAction;

/**
 * A video of a profile page with a small picture (display type 322): the cover with the title and
 * the play count and duration; a tap plays it in the list or opens it.
 */
public class VideoLiveSmallImageProfileViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {

    public VideoLiveSmallImageProfileViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live, new VideoLiveCardAction<VideoLiveCard>());
    }

    @Override
    public void onBindExtra() {
    }
}
