/*
 * Retrofit declaration of the channel endpoints: creating, deleting and listing channels,
 * switching location or real-estate channels, fetching news and recommendation lists, and reading
 * pushes. Each method returns an RxJava Observable, and Retrofit sends the request when it is
 * subscribed. Most replies arrive as raw JSONObject for callers to parse, while delete and the
 * switch calls map to typed beans.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.channel.request.CreateChannelRequest;
import com.wellatro.apidatasource.api.channel.request.DeleteChannelRequest;
import com.wellatro.apidatasource.api.channel.response.DeleteChannelResponse;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ChannelApi {

    @GET("interact/dislike-list")
    Observable<JSONObject> getDislikeList();

    @POST("channel/create")
    Observable<JSONObject> createChannel(@Body CreateChannelRequest request);

    @GET("group/get-user-channels")
    Observable<JSONObject> getUserChannels();

    @POST("channel/delete")
    Observable<DeleteChannelResponse> deleteChannel(@Body DeleteChannelRequest request);

    @GET("channel/recommend-news-card")
    Observable<JSONObject> getRecommendNewsCard(@Query("docid") String docId);

    /**
     * Query names are sent exactly as written, so fromId here and fromid in switchLocation reach
     * the server as different keys.
     */
    @GET("user/switch-realestate")
    Observable<EmptyBean> switchRealEstate(@Query("channel_id") String id, @Query("fromId") String fromId);

    @GET("user/switch-location")
    Observable<EmptyBean> switchLocation(@Query("channel_id") String id, @Query("fromid") String fromId, @Query("location") String location, @Query("position") String position);

    /**
     * The news list of a channel (or of a word in it), posted with the common info like postUrl.
     */
    @POST("channel/news-list-for-channel")
    Observable<JSONObject> fetchNewsList(@QueryMap(encoded = true) Map<String, String> queryMap, @Body JSONObject body, @Query(value = "fields", encoded = true) String... fields);

    @POST
    Observable<JSONObject> postUrl(@Url String url, @QueryMap(encoded = true) Map<String, String> queryMap, @Body JSONObject body, @Query(value = "fields", encoded = true) String... fields);


    @GET("channel/recommend-channel")
    Observable<JSONObject> getRecommendChannels(@QueryMap Map<String, String> map);

    /**
     * The ApiName header is a fixed value added to every request made through this method.
     */
    @Headers("ApiName:channel/news-list-for-keyword")
    @POST("channel/news-list-for-keyword")
    Observable<JSONObject> getNewsListForKeyword(
            @QueryMap(encoded = true) Map<String, String> queryMap,
            @Body JSONObject body,
            @Query(value = "fields", encoded = true) String... fields
    );

    /**
     * Same path, body type and reply type as createChannel; only the method name differs.
     */
    @POST("channel/create")
    Observable<JSONObject> createChannelLegacy(@Body CreateChannelRequest request);

    /**
     * freeze=true stays fixed in the path and Retrofit appends the arguments after it, e.g. id
     * "a", position "b" gives user/switch-location?freeze=true&channel_id=a&position=b.
     */
    @GET("user/switch-location?freeze=true")
    Observable<EmptyBean> switchLocationFrozen(@Query("channel_id") String id, @Query("position") String position);

    @GET("push/get-new-push")
    Observable<JSONObject> getNewPush(@QueryMap Map<String, String> map);

    @GET("channel/set-as-home")
    Observable<EmptyBean> setAsHome(@Query("from_id") String channelId, @Query("group_from_id") String groupFromChannelId);
}
