package com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean;

import com.wellatro.news.favorite.content.Favorite;

import org.json.JSONObject;

/**
 * A favorite whose content type is "comic": a comic album the user liked.
 */
public class ComicFavoriteBean extends Favorite {

    public static ComicFavoriteBean parseJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ComicFavoriteBean favorite = new ComicFavoriteBean();
        favorite.parse(jo);
        return favorite;
    }
}
