package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A live sports match in a list of matches.
 */
public class LiveSportsItem extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        LiveSportsItem item = new LiveSportsItem();
        ContentCard.fromJSON(item, json);
        return item;
    }
}
