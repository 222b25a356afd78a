/*
 * Builds a Maoyan movie card from JSON into a new instance: the common content fields, the film
 * page, the buttons under the card, and the film's showing state, score, release date, categories
 * and actors. Each value is read once in createFrom and then only handed out through getters.
 */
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
    /** The film's showing state: 3 showing now, 1 or 4 coming soon. */
    private int showst;
    private String maoyanFilmScore;
    /** The release date, as shown. */
    private String rt;
    private String thirdPartyCategoryClasses;
    private String filmActors;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // A new card is filled so the instance used to call createFrom is not changed.
        MaoyanMovieCard card = new MaoyanMovieCard();
        ContentCard.fromJSON(card, json);
        card.filmUrl = json.optString("film_url");
        // listFrom returns a list in every case, empty when "buttons" is missing, so
        // getBottomButtons on a parsed card is never null.
        card.bottomButtons = MaoyanButton.listFrom(json.optJSONArray("buttons"));
        // optInt gives 0 for a missing or non-numeric value, which is none of the states listed
        // above.
        card.showst = json.optInt("showst");
        // Kept as the string sent, so it is empty rather than null when "maoyan_film_score" is
        // missing.
        card.maoyanFilmScore = json.optString("maoyan_film_score");
        card.rt = json.optString("rt");
        card.thirdPartyCategoryClasses = json.optString("third_party_category_classes");
        card.filmActors = json.optString("film_actors");
        return card;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public List<MaoyanButton> getBottomButtons() {
        return bottomButtons;
    }

    public int getShowst() {
        return showst;
    }

    public String getMaoyanFilmScore() {
        return maoyanFilmScore;
    }

    public String getRt() {
        return rt;
    }

    public String getThirdPartyCategoryClasses() {
        return thirdPartyCategoryClasses;
    }

    public String getFilmActors() {
        return filmActors;
    }
}
