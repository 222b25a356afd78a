package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.favorite.content.Favorite;

import org.json.JSONObject;

/**
 * One favorited album (Ximalaya), as the favorite list query returns it: the favorite entry
 * (id, album doc id, title, cover, content type).
 */
public class XiMaFavoriteBean {
    public Favorite favorite;

    /**
     * Null for a null object, so the list skips it.
     */
    public static XiMaFavoriteBean fromJSON(JSONObject json) {
        Favorite favorite = Favorite.fromJson(json);
        if (favorite == null) {
            return null;
        }
        XiMaFavoriteBean bean = new XiMaFavoriteBean();
        bean.favorite = favorite;
        return bean;
    }
}
