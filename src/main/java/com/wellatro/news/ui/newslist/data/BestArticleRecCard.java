/*
 * Parses a list of recommended articles in one pass. createFrom fills a new card's shared fields,
 * then turns each object of "documents" into a RecCardItem with its own shared fields, a type and
 * a link back to the list. Each item goes straight into contentList. parseContentCard keeps only
 * RecCardItem cards.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of recommended best articles. An item of type 0 is the list's header rather than an
 * article.
 */
public class BestArticleRecCard extends ComplexListCard<BestArticleRecCard.RecCardItem> {
    private static final long serialVersionUID = 1L;

    /** One entry of the list; type 0 marks the header. */
    public static class RecCardItem extends ContentCard {
        private static final long serialVersionUID = 1L;

        public int type;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        BestArticleRecCard card = new BestArticleRecCard();
        ContentCard.fromJSON(card, json);
        JSONArray documents = json.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                JSONObject object = documents.optJSONObject(i);
                if (object != null) {
                    RecCardItem item = new RecCardItem();
                    ContentCard.fromJSON(item, object);
                    // Defaults to 1, so an item without "type" counts as an article; only an
                    // explicit 0 makes it the header.
                    item.type = object.optInt("type", 1);
                    // Each item points back to the list card that holds it.
                    item.parentCard = card;
                    card.contentList.add(item);
                }
            }
        }
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (card instanceof RecCardItem) {
            contentList.add((RecCardItem) card);
        }
    }
}
