/*
 * Wraps the like, dislike and tag endpoints behind callbacks. Each call builds a QueryMap or an id
 * string, runs the request through RxSchedulers.applySchedulers, and turns the answer into
 * Favorite or Tag objects or an error code. queryFavorites and syncFavorites share fetch, which
 * also refreshes the public tags list from the same response. The three tag methods share
 * updateLike and differ only in the opt value and the tags sent. getCount alone returns a Single
 * instead of using a callback.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.network.QueryMap;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's favorites and tags on the server: interact/get-like lists them (with the user's tags
 * under "usertags"), interact/dislike-news removes favorites by their uids and
 * interact/update-like files favorites under tags. Callbacks get 0 on success, else the server's
 * code (-1 without an answer).
 */
public class FavoriteRemoteDataSource {

    /**
     * The value repeats fields= so that one entry asks for title, source, date, image,
     * comment_count, like and url.
     */
    private static final String FIELDS = "title&fields=source&fields=date&fields=image"
            + "&fields=comment_count&fields=like&fields=url";

    /** The user's tags as the server last listed them. */
    public final List<Tag> tags = new ArrayList<>();

    public void queryFavorites(int offset, int limit, String keyword,
                               final FavoriteRepository.FavoritesCallback callback) {
        QueryMap map = QueryMap.newInstance()
                .putSafety("fields", FIELDS)
                .putSafety("cstart", offset)
                .putSafety("cend", offset + limit)
                .putSafety("orderby", "updateTime");
        if (!TextUtils.isEmpty(keyword)) {
            map.putSafety("keyword", keyword);
        }
        fetch(map, callback);
    }

    /**
     * The whole list of the user's favorites, deleted ones included (flagged so).
     */
    public void syncFavorites(long userId, FavoriteRepository.FavoritesCallback callback) {
        QueryMap map = QueryMap.newInstance()
                .putSafety("fields", FIELDS)
                .putSafety("userid", userId)
                .putSafety("sync", true);
        fetch(map, callback);
    }

    private void fetch(QueryMap map, final FavoriteRepository.FavoritesCallback callback) {
        ServiceCache.create(LikeApi.class).getLikeList(map)
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new ResponseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Tags are read before the favorites, so the tags field is current when
                        // the callback runs.
                        readTags(json.optJSONArray("usertags"));
                        List<Favorite> favorites = new ArrayList<>();
                        JSONArray array = json.optJSONArray("result");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // Rows that FavoriteParser cannot parse are dropped; the rest keep
                                // the server's order.
                                Favorite favorite = FavoriteParser.parseFavorite(array.optJSONObject(i));
                                if (favorite != null) {
                                    favorites.add(favorite);
                                }
                            }
                        }
                        callback.onFavorites(0, favorites);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A server error passes its ApiException code and any other failure passes
                        // -1, always with a null list.
                        callback.onFavorites(errorCode(e), null);
                    }
                });
    }

    private void readTags(JSONArray array) {
        // A missing usertags array leaves the tags list untouched; an empty array clears it.
        if (array == null) {
            return;
        }
        tags.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = array.optJSONObject(i);
            if (jo != null) {
                Tag tag = new Tag();
                // optLong gives 0 when uid is missing or not a number.
                tag.mID = jo.optLong("uid");
                tag.mTitle = jo.optString("tagname");
                tags.add(tag);
            }
        }
    }

    /**
     * On success the deleted list holds the favorites the server reports removed; on failure the
     * cached list holds all the favorites asked about, none removed.
     */
    public void deleteFavorites(final List<Favorite> favorites,
                                final FavoriteRepository.FavoritesDiffCallback callback) {
        // All favorite uids go in one comma-joined request, e.g. "a,b" for two favorites.
        ServiceCache.create(DislikeApi.class).getDislikeNewsByIds(joinIds(favorites))
                .compose(RxSchedulers.<DislikeNewsBean>applySchedulers())
                .subscribe(new ResponseObserver<DislikeNewsBean>() {
                    @Override
                    public void onSuccess(DislikeNewsBean bean) {
                        // A refusal passes the server's code and every favorite asked about in the
                        // cached slot.
                        if (!bean.isSuccess()) {
                            callback.onFavoritesChanged(bean.getCode(), null, favorites);
                            return;
                        }
                        // The reported uids go into a set; uids the server lists that were not
                        // asked about are ignored.
                        Set<String> deletedIds = new HashSet<>();
                        if (bean.deleted != null) {
                            for (DislikeNewsBean.DeletedItem item : bean.deleted) {
                                deletedIds.add(item.uid);
                            }
                        }
                        List<Favorite> deleted = new ArrayList<>();
                        for (Favorite favorite : favorites) {
                            if (deletedIds.contains(favorite.mFavoriteId)) {
                                deleted.add(favorite);
                            }
                        }
                        // On success, a favorite the server did not list as deleted appears in
                        // neither list.
                        callback.onFavoritesChanged(0, deleted, null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFavoritesChanged(errorCode(e), null, favorites);
                    }
                });
    }

    /** Files the favorites under the tags; the callback gets the user's tags as the server has them. */
    public void assignTags(List<Favorite> favorites, List<Tag> tags,
                           FavoriteRepository.TagsCallback callback) {
        // Sends opt add_tags with the tag titles, not their ids.
        updateLike(favorites, "add_tags", tags, callback);
    }

    public void addToTag(List<Favorite> favorites, Tag tag, FavoriteRepository.TagsCallback callback) {
        List<Tag> tags = new ArrayList<>();
        tags.add(tag);
        updateLike(favorites, "add_tags", tags, callback);
    }

    /** Replaces the favorite's tags (oldTags) with tags. */
    public void updateTags(Favorite favorite, List<Tag> oldTags, List<Tag> tags,
                           FavoriteRepository.TagsCallback callback) {
        List<Favorite> favorites = new ArrayList<>();
        favorites.add(favorite);
        // Sends the new tag titles with opt update_tags for this one favorite.
        updateLike(favorites, "update_tags", tags, callback);
    }

    private void updateLike(List<Favorite> favorites, String opt, List<Tag> tags,
                            final FavoriteRepository.TagsCallback callback) {
        // Tag titles are joined with commas, e.g. "work" and "music" give "work,music".
        StringBuilder titles = new StringBuilder();
        for (Tag tag : tags) {
            if (titles.length() > 0) {
                titles.append(',');
            }
            titles.append(tag.mTitle);
        }
        QueryMap map = QueryMap.newInstance()
                .putSafety("uids", joinIds(favorites))
                .putSafety("opt", opt)
                .putSafety("tags", titles.toString());
        ServiceCache.create(XimaApi.class).updateLike(map)
                .compose(RxSchedulers.<UpdateLikeBean>applySchedulers())
                .subscribe(new ResponseObserver<UpdateLikeBean>() {
                    @Override
                    public void onSuccess(UpdateLikeBean bean) {
                        // A refused update passes the server's code and no tags.
                        if (!bean.isSuccess()) {
                            callback.onTags(bean.getCode(), null);
                            return;
                        }
                        List<Tag> result = new ArrayList<>();
                        if (bean.usertags != null) {
                            for (UpdateLikeBean.UsertagsBean userTag : bean.usertags) {
                                Tag tag = new Tag();
                                // The uid arrives as a string here; parseId turns a non-numeric
                                // uid into 0.
                                tag.mID = parseId(userTag.uid);
                                tag.mTitle = userTag.tagname;
                                result.add(tag);
                            }
                        }
                        callback.onTags(0, result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onTags(errorCode(e), null);
                    }
                });
    }

    /** How many favorites the user has. */
    public Single<Integer> getCount() {
        // Sends cstart and cend of 0 and only the title field; only total is read from the answer.
        QueryMap map = QueryMap.newInstance()
                .putSafety("fields", "title")
                .putSafety("cstart", 0)
                .putSafety("cend", 0);
        return ServiceCache.create(LikeApi.class).getLikeList(map)
                .map(new Function<JSONObject, Integer>() {
                    @Override
                    public Integer apply(JSONObject json) {
                        // optInt gives 0 when total is missing.
                        return json.optInt("total");
                    }
                })
                .compose(RxSchedulers.<Integer>applySchedulers())
                .singleOrError();
    }

    private static String joinIds(List<Favorite> favorites) {
        StringBuilder ids = new StringBuilder();
        for (Favorite favorite : favorites) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(favorite.mFavoriteId);
        }
        // An empty list gives an empty string.
        return ids.toString();
    }

    private static long parseId(String uid) {
        try {
            return Long.parseLong(uid);
        } catch (NumberFormatException e) {
            // A null uid also gives 0, because Long.parseLong throws NumberFormatException for
            // null.
            return 0;
        }
    }

    private static int errorCode(Throwable e) {
        // Only an ApiException carries a server code; any other failure, such as a network error,
        // maps to -1.
        return e instanceof ApiException ? ((ApiException) e).errorCode : -1;
    }
}
