/*
 * Fetches one page of album favourites from the like-status endpoint and parses the JSON body into
 * a list of XiMaFavoriteBean. fetchFavorites is the first-page form: offset 0, page size 30. The
 * repository calls fetchFavoritesPage with its current list size to continue from there.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XimaFavoriteNetwork {
    XimaFavoriteNetwork() {
    }

    public Observable<List<XiMaFavoriteBean>> fetchFavorites(XimaFavoriteRequest request) {
        return fetchFavoritesPage(request, 0, 30);
    }

    /**
     * from is the start offset and pageSize the count. cstart is from and cend is from + pageSize,
     * so from 30 with size 30 sends cstart 30 and cend 60.
     */
    public Observable<List<XiMaFavoriteBean>> fetchFavoritesPage(XimaFavoriteRequest request, int from, int pageSize) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url")
                .putSafety("cstart", from)
                .putSafety("cend", from +  pageSize)
                .putSafety("orderby", "updateTime")
                .putSafety("ctype", "album");
        return ServiceCache.create(XimaApi.class)
                .getLikeStatus(queryMap)
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .map(new Function<JSONObject, List<XiMaFavoriteBean>>() {
                    @Override
                    public List<XiMaFavoriteBean> apply(JSONObject response) throws Exception {
                        return parseFavorites(response);
                    }

                    public List<XiMaFavoriteBean> parseFavorites(JSONObject jsonObject) throws Exception {
                        List<XiMaFavoriteBean> list;
                        JSONArray array = jsonObject.optJSONArray("result");
                        // A missing or non-array result yields an empty list rather than an error,
                        // and the repository then sees a page of size zero.
                        if (array == null) {
                            list = new ArrayList<>();
                        } else {
                            // 50 is only an initial capacity and does not limit how many items are
                            // parsed.
                            list = new ArrayList<>(50);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject itemJsonObject = array.optJSONObject(i);
                                // Array slots that are not objects, and beans that fromJSON
                                // rejects with null, are skipped. The returned list can therefore
                                // be shorter than the array.
                                if (itemJsonObject != null) {
                                    XiMaFavoriteBean item = XiMaFavoriteBean.fromJSON(itemJsonObject);
                                    if (item != null) {
                                        list.add(item);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                });
    }
}
