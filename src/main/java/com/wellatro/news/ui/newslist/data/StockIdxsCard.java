/*
 * Parses a stock index card: shared content fields, the card's "fromId", then each entry of
 * "stocks" turned into a StockIndexItem.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card of stock indexes ("stocks"); the card itself opens the stock channel of its from id.
 */
public class StockIdxsCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public StockIndexItem[] items;
    public String fromId;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        StockIdxsCard card = new StockIdxsCard();
        ContentCard.fromJSON(card, json);
        card.fromId = json.optString("fromId");
        JSONArray array = json.optJSONArray("stocks");
        // A missing "stocks" array gives a zero-length array, so items is never null and the loop
        // never reads the null array.
        card.items = new StockIndexItem[array == null ? 0 : array.length()];
        for (int i = 0; i < card.items.length; i++) {
            // An element that is not an object gives a null entry, since StockIndexItem.fromJson
            // returns null for null input.
            card.items[i] = StockIndexItem.fromJson(array.optJSONObject(i));
        }
        return card;
    }
}
