package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.view.LayoutInflater;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * A video card with its large cover, title, play count and duration, as a view of its own (not a
 * list holder); a tap plays it or opens it through the card's action helper.
 */
public class VideoLiveWithLargeImageCardView extends VideoLiveBaseCardView<VideoLiveCard> {

    public VideoLiveWithLargeImageCardView(Context context) {
        super(context);
    }

    @Override
    protected void setupLayout() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.card_video_live, this, true);
    }

    @Override
    protected void bindData() {
    }

    @Override
    protected void initListeners() {
    }
}
