/*
 * Parses a card whose "tags_info" array lists movie categories, each a name with a count, into the
 * categories list in array order. createFrom delegates to the private parentCard, which builds and
 * returns a new card. The object createFrom is called on is left unchanged.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiguMovieCategoryCard extends ContentCard {
    public ArrayList<MiGuMovieCategory> categories = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parentCard(json);
    }

    private Card parentCard(JSONObject json) {
        MiguMovieCategoryCard card = new MiguMovieCategoryCard();
        ContentCard.fromJson(card, json);
        if (json != null) {
            JSONArray tags_info = json.optJSONArray("tags_info");
            if (tags_info != null) {
                for (int i = 0; i < tags_info.length(); i++) {
                    JSONObject tags = tags_info.optJSONObject(i);
                    // Non-object entries are skipped. A missing name reads as an empty string and
                    // a missing count as 0.
                    if(tags != null){
                        MiGuMovieCategory category = new MiGuMovieCategory();
                        category.name = tags.optString("name");
                        category.count = tags.optInt("count");
                        card.categories.add(category);
                    }
                }
            }
        }
        return card;
    }

    public static class MiGuMovieCategory implements Serializable {
        public String name;
        public int count;
    }
}
