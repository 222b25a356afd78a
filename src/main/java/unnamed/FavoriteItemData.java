/*
 * Puts three kinds of favorite source into one shape: the underlying Favorite plus its title and
 * image. The XiMa bean supplies its wrapped favorite field, the comic bean is used directly as the
 * Favorite, and the third constructor takes a Favorite as is. Title and image are copied once, at
 * construction.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

public class FavoriteItemData {
    public Favorite favorite;
    public String title;
    public String image;

    public FavoriteItemData(XiMaFavoriteBean xiMaFavorite) {
        favorite = xiMaFavorite.favorite;
        title = favorite.mTitle;
        image = favorite.mImage;
    }

    public FavoriteItemData(ComicFavoriteBean comicFavorite) {
        favorite = comicFavorite;
        title = favorite.mTitle;
        image = favorite.mImage;
    }

    public FavoriteItemData(Favorite favorite) {
        this.favorite = favorite;
        title = favorite.mTitle;
        image = favorite.mImage;
    }

}
