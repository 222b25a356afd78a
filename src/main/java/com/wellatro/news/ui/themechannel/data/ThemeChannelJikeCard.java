package com.wellatro.news.ui.themechannel.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.json.JSONObject;

/**
 * A Jike post of a theme channel (display_scope "theme_channel"); parsed and checked like any
 * Jike card.
 */
public class ThemeChannelJikeCard extends JikeCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        return fromJSON(extra);
    }

    @Nullable
    public static ThemeChannelJikeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        return (ThemeChannelJikeCard) fromJson(new ThemeChannelJikeCard(), extra);
    }
}
