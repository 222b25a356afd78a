package com.wellatro.news.data.card;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardParser;

/**
 * A card that shows a list of other cards. Subclasses keep the documents they accept, in order, in
 * contentList; the raw documents wait in contentArray until {@link #parseContentCards()}.
 */
public abstract class ComplexListCard<T> extends ContentCard {
    private static final long serialVersionUID = 1L;

    public transient JSONArray contentArray;
    public ArrayList<T> contentList = new ArrayList<>();

    /**
     * Parses each document of contentArray with the card parser and offers it to
     * {@link #parseContentCard(Card, int)} with its index. A list without an id gets one.
     */
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject object = contentArray.optJSONObject(i);
                if (object != null) {
                    Card card = CardParser.parse(object);
                    if (card != null) {
                        card.parentCard = this;
                        parseContentCard(card, i);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }

    /** Keeps the parsed document at the given index, when it is of a kind the list shows. */
    public abstract void parseContentCard(Card card, int index);

    /** Whether there is anything to show. */
    public boolean canShowCard() {
        return size() > 0;
    }

    public int size() {
        return contentList == null ? 0 : contentList.size();
    }

    public List<T> getChildren() {
        return contentList;
    }

    /** A new random id, for lists the server sent without one. */
    protected String generateId() {
        return UUID.randomUUID().toString();
    }
}
