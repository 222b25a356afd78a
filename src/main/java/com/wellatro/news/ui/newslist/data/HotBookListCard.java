/*
 * Reads a JSON object into a new hot-book card that carries only the common content fields.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A card of hot books; it shows its title.
 */
@Deprecated
public class HotBookListCard extends ContentCard {

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        HotBookListCard card = new HotBookListCard();
        // Unqualified, this call resolves to the inherited two-argument fromJSON, since this class
        // declares none.
        fromJSON(card, json);
        return card;
    }
}
