package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.List;

import org.json.JSONObject;

/**
 * A Maoyan movie card: the film page and the buttons under the card.
 */
public class MaoyanMovieCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    private String filmUrl;
    private List<MaoyanButton> bottomButtons;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MaoyanMovieCard card = new MaoyanMovieCard();
        ContentCard.fromJSON(card, json);
        card.filmUrl = json.optString("film_url");
        card.bottomButtons = MaoyanButton.listFrom(json.optJSONArray("buttons"));
        return card;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public List<MaoyanButton> getBottomButtons() {
        return bottomButtons;
    }
}
