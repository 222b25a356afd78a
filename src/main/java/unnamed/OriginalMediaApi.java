/*
 * Single Retrofit GET on ugc/is-original-media with no parameters, returning the raw JSON reply.
 */
package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;

public interface OriginalMediaApi {

    @GET("ugc/is-original-media")
    Observable<JSONObject> isOriginalMedia();

}
