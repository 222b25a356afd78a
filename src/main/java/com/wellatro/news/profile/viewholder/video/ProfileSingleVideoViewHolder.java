package com.wellatro.news.profile.viewholder.video;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import unnamed.VideoLiveCardAction;

/**
 * A video of a profile page's feed, one a row: the cover with the title and the play count and
 * duration; a tap plays it in the list or opens it.
 */
public class ProfileSingleVideoViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> {

    public ProfileSingleVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live, new VideoLiveCardAction<VideoLiveCard>());
    }

    @Override
    public void onBindExtra() {
    }
}
