/*
 * Parses an encyclopedia card from JSON. createFrom fills a new card with the shared ContentCard
 * fields, the summary, the log id and one LinkItem per usable entry of "links". Each LinkItem is
 * an immutable text and url pair.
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

/**
 * An encyclopedia entry: a picture, a summary and links to parts of the entry.
 */
public class BaikeCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** A link to a part of the entry. */
    public static class LinkItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String text;
        private final String url;

        public LinkItem(String text, String url) {
            this.text = text;
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }

    public String mSummary;
    /** Id the card is logged under. */
    public int cardLogId;
    /**
     * Starts empty, so a parsed card without links has an empty list, not null.
     */
    public List<LinkItem> mLinksItem = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        BaikeCard card = new BaikeCard();
        ContentCard.fromJSON(card, json);
        card.mSummary = json.optString("summary");
        // A missing or non-numeric "card_log_id" gives 0.
        card.cardLogId = json.optInt("card_log_id");
        JSONArray links = json.optJSONArray("links");
        if (links != null) {
            for (int i = 0; i < links.length(); i++) {
                JSONObject link = links.optJSONObject(i);
                // Entries that are not objects are skipped: for ["a", {...}] only the second
                // becomes a LinkItem.
                if (link != null) {
                    // optString turns a missing key into an empty string, so text and url are
                    // never null here.
                    card.mLinksItem.add(new LinkItem(link.optString("text"), link.optString("url")));
                }
            }
        }
        return card;
    }
}
