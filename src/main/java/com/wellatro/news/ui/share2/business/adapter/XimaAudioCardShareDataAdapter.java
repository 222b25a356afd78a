package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Shares a Ximalaya audio card, like any other card; the share reports name the card's id.
 */
public class XimaAudioCardShareDataAdapter extends BaseCardShareDataAdapter {
    private static final long serialVersionUID = 2941775310954367812L;

    XimaAudioCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }
}
