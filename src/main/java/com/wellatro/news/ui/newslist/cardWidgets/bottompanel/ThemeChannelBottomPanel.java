package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * The footer of a card in a theme channel (display scope "theme_channel"): the normal footer with
 * the card's source, comment count and feedback button.
 */
public class ThemeChannelBottomPanel<T extends Card> extends NormalBottomPanel<T> {

    public ThemeChannelBottomPanel(Context context) {
        super(context);
    }
}
