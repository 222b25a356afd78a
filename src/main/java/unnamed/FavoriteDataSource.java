/*
 * Loads the liked comics a page at a time through ComicMallApi.getLikedItems and turns each JSON
 * row into a ComicFavoriteWithHistoryBean. All three fetch methods share the favorites list:
 * fetchList clears it and loads from offset 0, fetchNextPage loads from its current size, and
 * fetchCachedList returns a copy of it without a request. Every page result carries a copy of all
 * rows loaded so far, not just the new page.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The comics the user liked, from the interact/get-like call, PAGE_SIZE at a time. It keeps the
 * rows loaded so far: a refresh replaces them, the next page adds to them.
 */
public class FavoriteDataSource implements RequestHandler<ComicFavoriteWithHistoryBean, CardRequest2, CardListResult2<ComicFavoriteWithHistoryBean>> {
    /**
     * A full page is 30 rows; a page with fewer parsed rows ends paging.
     */
    private static final int PAGE_SIZE = 30;
    private final List<ComicFavoriteWithHistoryBean> favorites = new ArrayList<>();

    @Override
    public Observable<CardListResult2<ComicFavoriteWithHistoryBean>> fetchList(CardRequest2 request) {
        // Clearing before the request leaves the cached list empty until the first page arrives.
        favorites.clear();
        return fetchFrom(0);
    }

    @Override
    public Observable<CardListResult2<ComicFavoriteWithHistoryBean>> fetchNextPage(CardRequest2 request) {
        // The offset is the count of rows kept, so rows that ComicAlbum.fromJSON rejects do not
        // advance it: a page of 30 rows with 2 rejected starts the next request at 28.
        return fetchFrom(favorites.size());
    }

    @Override
    public Observable<CardListResult2<ComicFavoriteWithHistoryBean>> fetchCachedList(CardRequest2 request) {
        // Offset 0 and a more flag of true, so the list can still page on from a cached display.
        return Observable.just(new CardListResult2<>(new ArrayList<>(favorites), 0, true));
    }

    private Observable<CardListResult2<ComicFavoriteWithHistoryBean>> fetchFrom(final int start) {
        // The range runs from start to start + PAGE_SIZE, e.g. 30 to 60 for the second page.
        return ServiceCache.create(ComicMallApi.class)
                .getLikedItems("comic", start, start + PAGE_SIZE)
                .map(new Function<JSONObject, CardListResult2<ComicFavoriteWithHistoryBean>>() {
                    @Override
                    public CardListResult2<ComicFavoriteWithHistoryBean> apply(JSONObject json) {
                        List<ComicFavoriteWithHistoryBean> page = new ArrayList<>();
                        JSONArray array = json.optJSONArray("result");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                ComicAlbum album = ComicAlbum.fromJSON(array.optJSONObject(i));
                                if (album != null) {
                                    page.add(new ComicFavoriteWithHistoryBean(album));
                                }
                            }
                        }
                        // The mapper appends to the shared list as a side effect, so each emitted
                        // result holds every row loaded so far.
                        favorites.addAll(page);
                        // More pages are expected only when at least PAGE_SIZE rows parsed; 29
                        // parsed rows end paging.
                        return new CardListResult2<>(new ArrayList<>(favorites), start,
                                page.size() >= PAGE_SIZE);
                    }
                });
    }
}
