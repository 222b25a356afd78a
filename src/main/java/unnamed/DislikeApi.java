/*
 * Retrofit endpoints on the interact/dislike-news path. They read disliked items, either by a uids
 * string or by a caller-built query map, and submit a dislike.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DislikeApi {


    @GET("interact/dislike-news")
    @Headers("ApiName:interact/dislike-news")
    Observable<DislikeNewsBean> getDislikeNewsByIds(@Query("uids") String ids);

    @GET("interact/dislike-news")
    @Headers("ApiName:interact/dislike-news")
    Observable<DislikeNewsBean> getDislikeNews(@QueryMap Map<String, String> map);

    /**
     * The int add is sent as opt_type next to the map entries; unlike the two read calls, this one
     * sets no ApiName header.
     */
    @GET("interact/dislike-news")
    Observable<EmptyBean> submitDislike(@QueryMap Map<String, String> map, @Query("opt_type") int add);
}
