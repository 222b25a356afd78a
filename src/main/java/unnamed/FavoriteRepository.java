/*
 * Declares the favorites and tags store as callback-based operations, plus a count exposed as an
 * RxJava Single. Results come back through the nested callback interfaces, each of which passes an
 * error code first. The diff callback keeps the favorites that were deleted apart from those still
 * cached.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;

import java.util.List;

public interface FavoriteRepository {

    interface FavoritesDiffCallback {
        void onFavoritesChanged(int errorCode,
                                List<Favorite> deletedFavorites,
                                List<Favorite> cachedFavorites);
    }

    interface FavoritesCallback {
        void onFavorites(int errorCode, List<Favorite> favorites);
    }

    interface TagsCallback {
        void onTags(int errorCode, List<Tag> tags);
    }

    /**
     * Receives tag loads and tag changes; the implementation passes listeners on to its local
     * source.
     */
    interface TagListener {
        void onTagsLoaded(List<Tag> tags);

        void onTagsChanged();
    }

    void addListener(TagListener listener);

    void deleteFavorites(List<Favorite> favorites,
                         final FavoritesDiffCallback callback);

    void assignTags(List<Favorite> favorites,
                    List<Tag> tags,
                    TagsCallback callback);

    void updateTags(Favorite favorite, List<Tag> oldTags,
                    List<Tag> tags,
                    TagsCallback callback);

    void addToTag(List<Favorite> favorites,
                  Tag tag,
                  TagsCallback callback);

    void queryFavorites(int offset, int limit, String keyword,
                        final FavoritesCallback callback);

    void syncFavorites(long userId, FavoritesCallback callback);

    void deleteTag(long tagID);

    Single<Integer> getCount();
}
