package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A card of the stock market's state, shown by its title.
 */
public class StockMarketCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        StockMarketCard card = new StockMarketCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
