package unnamed;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The city calls of the API.
 */
public interface CityApi {

    /** The local channel of the city at the coordinates: result.channel_id and channel_name. */
    interface LocateCityRequest {
        @GET("channel/locate-city")
        Observable<JSONObject> requestLocation(@QueryMap Map<String, String> params);
    }
}
