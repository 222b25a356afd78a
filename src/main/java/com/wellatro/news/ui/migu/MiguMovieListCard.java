/*
 * Builds a list card from a JSON object whose "documents" array holds movie entries. Each entry is
 * parsed by MiGuMovieCard.parentCard and appended in array order. fromJson sets contentList and
 * contentArray before calling parseContentCards, which reads both. The card can be shown only when
 * at least one movie ends up in the list.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class MiguMovieListCard extends ComplexListCard<MiGuMovieCard> {

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    @Nullable
    public static MiguMovieListCard fromJson(JSONObject json) {
        // Null input yields null rather than an empty card, so createFrom can return null.
        if (json == null) {
            return null;
        }

        MiguMovieListCard card = new MiguMovieListCard();
        fromJSON(card, json);

        // Contents
        card.contentList = new ArrayList<>();
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();

        return card;
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); ++i) {
                JSONObject contentObject = contentArray.optJSONObject(i);
                if (contentObject != null) {
                    Card content = MiGuMovieCard.parentCard(contentObject);
                    if (content != null) {
                        // Passing the current size as the index makes each insertion an append,
                        // which keeps the array order.
                        parseContentCard(content, contentList.size());
                        // Each parsed movie gets this list card as its parent, so it can refer
                        // back to the list.
                        content.parentCard = this;
                    }
                }
            }
        }

        // If id is empty, generate one.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (card instanceof MiGuMovieCard) {
            contentList.add(index, (MiGuMovieCard) card);
        }
    }

    @Override
    public boolean canShowCard() {
        // A list with no parsed movies hides the card.
        return size() > 0;
    }

}
