package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * The footer of a Migu feature card (display type 122): the normal footer with the card's source,
 * comment count and feedback button.
 */
public class MiguBottomPanel<T extends Card> extends NormalBottomPanel<T> {

    public MiguBottomPanel(Context context) {
        super(context);
    }
}
