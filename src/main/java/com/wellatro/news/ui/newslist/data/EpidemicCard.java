/*
 * Parses the epidemic card from JSON. createFrom fills a new card's shared fields and hands the
 * "doc" object to CardParser for the sub card. It then copies the background, tag, label and link
 * strings and builds one EpidemicData per object of "data". canShowEpidemic reports whether any
 * figures were parsed.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardParser;

/**
 * The epidemic card: a news document (subCard) shown over a background with a tag, and a row of
 * figures (title and number each) dated by deadline.
 */
public class EpidemicCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** One figure of the bottom row. */
    public static class EpidemicData implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String number;
    }

    public Card subCard;
    public String backgroundImage;
    public String tagTitle;
    public String tagColor;
    public String tagBackgroundColor;
    public boolean showVideoIcon;
    public String dataTitle;
    public String deadline;
    public String bottomTabClickUrl;
    /**
     * Starts empty, so canShowEpidemic never sees null.
     */
    public List<EpidemicData> epidemicDatalist = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        EpidemicCard card = new EpidemicCard();
        ContentCard.fromJSON(card, json);
        JSONObject doc = json.optJSONObject("doc");
        // Without a "doc" object the sub card is null and CardParser is not called, so code
        // reading subCard has to allow null.
        card.subCard = doc != null ? CardParser.parse(doc) : null;
        card.backgroundImage = json.optString("background_image");
        card.tagTitle = json.optString("tag_title");
        card.tagColor = json.optString("tag_color");
        card.tagBackgroundColor = json.optString("tag_background_color");
        // False when the key is missing or is not a boolean.
        card.showVideoIcon = json.optBoolean("show_video_icon");
        card.dataTitle = json.optString("data_title");
        card.deadline = json.optString("deadline");
        card.bottomTabClickUrl = json.optString("bottom_tab_click_url");
        JSONArray data = json.optJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                // Non-object entries are skipped: [{"title":"t","number":"5"}, null] yields one
                // figure.
                if (object != null) {
                    EpidemicData item = new EpidemicData();
                    item.title = object.optString("title");
                    item.number = object.optString("number");
                    card.epidemicDatalist.add(item);
                }
            }
        }
        return card;
    }

    /** The figures are shown only when there are some. */
    public boolean canShowEpidemic() {
        // Uses the list filled in createFrom: one parsed figure gives true, while an empty or
        // missing "data" gives false.
        return !epidemicDatalist.isEmpty();
    }
}
