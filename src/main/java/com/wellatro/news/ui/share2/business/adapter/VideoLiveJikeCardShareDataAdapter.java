package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Shares a Jike video card, like any other card.
 */
public class VideoLiveJikeCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = -805932163779518640L;

    VideoLiveJikeCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }
}
