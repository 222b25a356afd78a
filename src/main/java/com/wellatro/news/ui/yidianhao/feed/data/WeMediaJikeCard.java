package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.json.JSONObject;

/**
 * A Jike post of a we-media (Yidianhao) account's feed (display_scope "wemedia"); parsed and
 * checked like any Jike card.
 */
public class WeMediaJikeCard extends JikeCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        return fromJSON(extra);
    }

    @Nullable
    public static WeMediaJikeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        return (WeMediaJikeCard) fromJson(new WeMediaJikeCard(), extra);
    }
}
