package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Shares a Jike card, like any other card.
 */
public class JikeCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = 5206119273416512951L;

    JikeCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }
}
