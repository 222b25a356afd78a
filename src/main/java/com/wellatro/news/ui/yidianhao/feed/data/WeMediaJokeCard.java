/*
 * Parses a we-media joke card: createFrom hands the JSON to the static fromJSON, which returns
 * null for null input and otherwise fills a new WeMediaJokeCard through JokeCard's fromJSON.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;

import org.json.JSONObject;

/**
 * A joke of a we-media (Yidianhao) account's feed (display_scope "wemedia").
 */
public class WeMediaJokeCard extends JokeCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        return fromJSON(extra);
    }

    @Nullable
    public static WeMediaJokeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        return (WeMediaJokeCard) fromJSON(new WeMediaJokeCard(), extra);
    }
}
