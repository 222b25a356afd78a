package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * The footer of a card of the nearby list (display scope "nearby"): the normal footer with the
 * card's source, comment count and feedback button.
 */
public class NearbyBottomPanel<T extends Card> extends NormalBottomPanel<T> {

    public NearbyBottomPanel(Context context) {
        super(context);
    }
}
