package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A joke written by a user (display_scope or from "ugc"); its author comes from author_info.
 */
public class UgcJokeCard extends JokeCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        return fromJSON(extra);
    }

    @Nullable
    public static UgcJokeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        return (UgcJokeCard) fromJSON(new UgcJokeCard(), extra);
    }
}
