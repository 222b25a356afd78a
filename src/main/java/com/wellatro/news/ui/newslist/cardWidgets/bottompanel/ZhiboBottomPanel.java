package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * The footer of a live news video card (zhibo_video, display type 100): the normal footer with the
 * card's source, comment count and feedback button.
 */
public class ZhiboBottomPanel<T extends Card> extends NormalBottomPanel<T> {

    public ZhiboBottomPanel(Context context) {
        super(context);
    }
}
