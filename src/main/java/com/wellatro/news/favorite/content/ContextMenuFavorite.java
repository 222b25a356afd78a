package com.wellatro.news.favorite.content;

import org.json.JSONObject;

/**
 * A favorite of type "text": a piece of text the user saved from a page's context menu.
 */
public class ContextMenuFavorite extends Favorite {

    public static ContextMenuFavorite fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ContextMenuFavorite favorite = new ContextMenuFavorite();
        favorite.parse(jo);
        return favorite;
    }
}
