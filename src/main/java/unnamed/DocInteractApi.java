/*
 * Retrofit endpoints for per-document interaction: thumbs up and down, content lookup, like lists
 * and the push box configuration, each returned as an RxJava Observable.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DocInteractApi {

    @GET("interact/thumbsdown-news")
    @Headers("ApiName:thumbsdown-news")
    Observable<JSONObject> thumbsDownNews(
            @Query("docid") String docID,
            @Query("itemid") String itemID,
            @Query("meta") String meta,
            @Query("impid") String impID);

    /**
     * Takes the same four ids as thumbsDownNews plus an int sent as title_sn. Both ApiName headers
     * leave out the interact/ prefix that their paths carry.
     */
    @GET("interact/thumbsup-news")
    @Headers("ApiName:thumbsup-news")
    Observable<JSONObject> thumbsUpNews(
            @Query("docid") String docID,
            @Query("itemid") String itemID,
            @Query("meta") String meta,
            @Query("impid") String impID,
            @Query("title_sn") int titleSn);

    @GET("contents/content")
    Observable<JSONObject> getContent(@QueryMap Map<String, String> map);

    @GET("interact/like-news")
    Observable<LikeDocBean> getLikeNews(@QueryMap Map<String, String> map);

    /**
     * encoded = true sends the map's keys and values as given, so callers must pass them already
     * URL-encoded.
     */
    @GET("contents/push-box-config")
    @Headers("ApiName:contents/push-box-config")
    Observable<JSONObject> getPushBoxConfig(@QueryMap(encoded = true) Map<String, String> query);

}
