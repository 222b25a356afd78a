/*
 * Builds a navigation card from JSON: the common content fields come from ContentCard.fromJSON,
 * the style from "display_style", and the entries from the "columns" array through
 * FullContentNaviItem.fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card of navigation entries, shown as buttons, icons or an editor's list (mDisplayStyle).
 */
public class FullContentNaviCard extends ComplexListCard<FullContentNaviItem> {
    private static final long serialVersionUID = 1L;

    public String mDisplayStyle;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        FullContentNaviCard card = new FullContentNaviCard();
        ContentCard.fromJSON(card, json);
        card.mDisplayStyle = json.optString("display_style");
        // A missing or non-array "columns" gives null here, leaving the entry list empty.
        JSONArray items = json.optJSONArray("columns");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                // A non-object element yields null from optJSONObject, and fromJson then returns
                // null, as it also does for an unknown template; such entries are skipped, so the
                // list can be shorter than the array.
                FullContentNaviItem item = FullContentNaviItem.fromJson(items.optJSONObject(i));
                if (item != null) {
                    card.contentList.add(item);
                }
            }
        }
        return card;
    }

    /** Entries are read from "columns", not parsed as cards. */
    @Override
    public void parseContentCard(Card card, int index) {
    }
}
