package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * One audio (Ximalaya) category of the mall's category list: its id, name and icon.
 */
public class XiMaFMCategoryCard extends Card {
    private static final long serialVersionUID = 1L;

    public String name;

    /**
     * @return the card, or null when the entry has no id
     */
    public static XiMaFMCategoryCard fromJson(JSONObject json) {
        String categoryId = json.optString("id");
        if (categoryId.isEmpty()) {
            return null;
        }
        XiMaFMCategoryCard card = new XiMaFMCategoryCard();
        card.id = categoryId;
        card.name = json.optString("name");
        card.title = card.name;
        card.image = json.optString("image");
        return card;
    }
}
