package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the user's own published posts.
 */
public interface UgcApi {

    /** Deletes the signed-in user's posts; docid holds their ids, separated by commas. */
    @GET("ugc/delete-ugc")
    Observable<JSONObject> deleteUgc(@Query("docid") String docIds);
}
