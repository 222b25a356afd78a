/*
 * Picks a favorite subtype from a JSON object, and null input gives null. A type of text, in any
 * case, yields a context-menu favorite; otherwise a ctype of exactly comic yields a comic bean,
 * and everything else goes to the general Favorite parser.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;

import org.json.JSONObject;

public final class FavoriteParser {
    @Nullable
    public static Favorite parseFavorite(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        Favorite favorite;
        if ("text".equalsIgnoreCase(JsonHelper.getString(jo, "type"))) {
            favorite = ContextMenuFavorite.fromJson(jo);
        } else if (TextUtils.equals(jo.optString("ctype"), "comic")) {
            favorite = ComicFavoriteBean.parseJson(jo);
        } else {
            favorite = Favorite.fromJson(jo);
        }

        return favorite;
    }
}
