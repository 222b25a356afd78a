package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Shares a picture card, like any other card.
 */
public class PictureCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = 7763951874460284221L;

    PictureCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }
}
