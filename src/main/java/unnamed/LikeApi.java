/*
 * Single Retrofit GET on interact/get-like that sends a caller-built query map, adds a fixed
 * ApiName header and returns the raw JSON.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface LikeApi {

    @GET("interact/get-like")
    @Headers("ApiName:interact/get-like")
    Observable<JSONObject> getLikeList(@QueryMap Map<String, String> map);
}
