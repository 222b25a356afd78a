/*
 * Fetches a user's liked items for four content kinds (TV stations, video albums, audio albums and
 * comics). It turns each response's "result" array into FavoriteItemData entries and hands the
 * list to the listener together with a section type string. Each load method builds its own
 * request and switches to the main thread via RxSchedulers.ioToMain. On success it replaces the
 * matching list field with a fresh list before the callback, so a listener receives only the
 * latest response's items. Load calls are independent of each other and can be made in any order.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.network.QueryMap;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteLoader {
    /**
     * May be null; every load method then still parses the response but reports nothing.
     */
    private final FavoriteLoadListener callback;
    private final LifecycleOwner lifecycleOwner;

    /**
     * Each of the four list fields is reassigned on every successful response of its kind, so a
     * list passed earlier to the listener is not changed by later loads.
     */
    private List<FavoriteItemData> comicList;
    private List<FavoriteItemData> audioList;
    private List<FavoriteItemData> tvList;
    private List<FavoriteItemData> albumList;

    public FavoriteLoader(FavoriteLoadListener callback, LifecycleOwner lifecycleOwner) {
        this.callback = callback;
        this.lifecycleOwner = lifecycleOwner;
    }

    public FavoriteLoader(FavoriteLoadListener callback) {
        this(callback, null);
    }

    /**
     * Only "tvstation" and "video_album" are handled, and they are reported to the listener as
     * "tv" and "movie". These are the section types that ProfileLineManager.refreshOrder maps back
     * to this method, so each result lands on the section that asked for it.
     */
    public void loadTvAndAlbum(final String type) {
        // cstart 0 and cend 4 bound the range of items requested, ordered by updateTime; ctype
        // selects the content kind.
        QueryMap paramsMap = QueryMap.newInstance()
                .putSafety("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url").putSafety("cstart", 0).putSafety("cend", 4).putSafety(
                        "orderby", "updateTime").putSafety("ctype", type);
        ServiceCache.create(LikeApi.class).getLikeList(paramsMap).compose(
                RxSchedulers.ioToMain()).subscribe(new ResponseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("result");
                if (TextUtils.equals("tvstation", type)) {
                    tvList = new ArrayList<>();
                } else if (TextUtils.equals("video_album", type)) {
                    albumList = new ArrayList<>();
                } else {
                    // Any other type returns here, leaving both lists untouched and never calling
                    // the listener.
                    return;
                }
                // A missing or empty "result" array still produces a callback, with an empty list.
                if (array != null && array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            // Entries that are not JSON objects, or that the parser turns into
                            // null, are skipped rather than added.
                            Favorite favorite = FavoriteParser.parseFavorite(obj);
                            if (favorite != null) {
                                FavoriteItemData favoriteItem = new FavoriteItemData(favorite);
                                if (TextUtils.equals("tvstation", type)) {
                                    tvList.add(favoriteItem);
                                } else if (TextUtils.equals("video_album", type)) {
                                    albumList.add(favoriteItem);
                                }
                            }
                        }
                    }
                }
                if (callback != null) {
                    if (TextUtils.equals("tvstation", type)) {
                        callback.onFavoritesLoaded("tv", tvList);
                    } else if (TextUtils.equals("video_album", type)) {
                        callback.onFavoritesLoaded("movie", albumList);
                    }
                }
            }
        });
    }

    public void loadAudio() {
        QueryMap paramsMap = QueryMap.newInstance()
                .putSafety("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url").putSafety("cstart", 0).putSafety("cend", 4).putSafety(
                        "orderby", "updateTime").putSafety("ctype", "album");
        // The zip pairs the response with the current user id from AccountManager, and the
        // combiner discards that id, so onSuccess receives the response object unchanged.
        ServiceCache.create(XimaApi.class).getLikeStatus(paramsMap).compose(RxSchedulers.ioToMain()).
                zipWith(Collections.singleton(ModuleRegistry.get(AccountManager.class).getUserId()), new BiFunction<JSONObject, String, JSONObject>() {
                            @Override
                            public JSONObject apply(JSONObject jsonObject, String s) throws Exception {
                                return jsonObject;
                            }
                        }
                ).subscribe(new ResponseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("result");
                audioList = new ArrayList<>();

                if (array != null && array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            // Audio entries are parsed with XiMaFavoriteBean rather than
                            // FavoriteParser; entries that parse to null are dropped.
                            XiMaFavoriteBean favorite = XiMaFavoriteBean.fromJSON(obj);
                            if (favorite != null) {
                                FavoriteItemData favoriteItem = new FavoriteItemData(favorite);
                                audioList.add(favoriteItem);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onFavoritesLoaded("audio", audioList);
                }
            }
        });
    }

    public void loadComic() {
        // Unlike the other loaders, this one passes the kind and the bounds 0 and 4 as plain
        // arguments instead of a QueryMap.
        ServiceCache.create(ComicMallApi.class).getLikedItems("comic", 0, 4).compose(RxSchedulers.ioToMain()).subscribe(new ResponseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("result");
                comicList = new ArrayList<>();
                if (array != null && array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            ComicFavoriteBean favorite = ComicFavoriteBean.parseJson(obj);
                            if (favorite != null) {
                                FavoriteItemData favoriteItem = new FavoriteItemData(favorite);
                                comicList.add(favoriteItem);
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.onFavoritesLoaded("comic", comicList);
                }
            }
        });
    }

    /**
     * Receives a section type ("tv", "movie", "audio" or "comic") and the freshly built list,
     * which is never null but may be empty.
     */
    public interface FavoriteLoadListener {
        void onFavoritesLoaded(String type, List<FavoriteItemData> favoriteItems);
    }
}
