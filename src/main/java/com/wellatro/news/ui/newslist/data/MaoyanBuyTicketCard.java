/*
 * Builds a Maoyan ticket card from JSON: the common content fields, the buttons of "buttons"
 * through MaoyanButton.listFrom, and the logo from "logo_url".
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.List;

import org.json.JSONObject;

/**
 * A Maoyan ticket card: its url, or the buttons under it, open the ticket pages.
 */
public class MaoyanBuyTicketCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    private List<MaoyanButton> bottomButtons;
    private String logoUrl;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MaoyanBuyTicketCard card = new MaoyanBuyTicketCard();
        ContentCard.fromJSON(card, json);
        // listFrom always returns a list, empty when "buttons" is missing, so a card made by
        // createFrom never has null buttons.
        card.bottomButtons = MaoyanButton.listFrom(json.optJSONArray("buttons"));
        // optString yields an empty string, not null, when "logo_url" is absent.
        card.logoUrl = json.optString("logo_url");
        return card;
    }

    public List<MaoyanButton> getBottomButtons() {
        return bottomButtons;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
