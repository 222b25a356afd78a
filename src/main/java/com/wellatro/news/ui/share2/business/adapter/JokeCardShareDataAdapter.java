package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Shares a joke card, like any other card.
 */
public class JokeCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = -3712640950113926174L;

    JokeCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }
}
