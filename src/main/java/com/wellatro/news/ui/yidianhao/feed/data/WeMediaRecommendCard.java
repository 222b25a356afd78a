package com.wellatro.news.ui.yidianhao.feed.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A row of recommended we-media channels.
 */
public class WeMediaRecommendCard extends Card {
    private static final long serialVersionUID = 1L;

    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }
}
