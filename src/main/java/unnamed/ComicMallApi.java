/*
 * Retrofit endpoints for comic rankings, mall product detail and categories, and the user's liked
 * items. All return raw JSONObject through RxJava Observables, and each one tags its request with
 * a fixed ApiName header.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ComicMallApi {

    @GET("comic/rank-list")
    @Headers("ApiName:comic/rank-list")
    Observable<JSONObject> getRankList();

    /**
     * The fixed fields and orderby pairs stay in the path and the three arguments are appended
     * after them. For example, ctype "x", cstart 0 and cend 20 add &ctype=x&cstart=0&cend=20.
     */
    @GET("interact/get-like?" +
            "fields=title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url&" +
            "orderby=updateTime")
    @Headers("ApiName:interact/get-like")
    Observable<JSONObject> getLikedItems(
            @Query("ctype") String ctype,
            @Query("cstart") int cstart,
            @Query("cend") int cend);

    @GET("mall/product-detail")
    @Headers("ApiName:mall/product-detail")
    Observable<JSONObject> getProductDetail(@QueryMap Map<String, String> map);

    @GET("comic/rank-albums")
    @Headers("ApiName:comic/rank-albums")
    Observable<JSONObject> getRankAlbums(@QueryMap Map<String, String> map);

    @GET("mall/product-category")
    @Headers("ApiName:mall/product-category")
    Observable<JSONObject> getProductCategory(@QueryMap Map<String, String> map);

}
