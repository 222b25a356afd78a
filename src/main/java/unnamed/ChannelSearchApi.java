package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Searches channels (we-media accounts among them) by a word.
 */
public class ChannelSearchApi {

    interface Service {
        @GET("channel/search-channel")
        Observable<JSONObject> search(@Query("word") String word);
    }

    /**
     * One answer per call; its statuses tell whether it can be used.
     */
    public Observable<ChannelSearchResponse> search(String query) {
        return ServiceCache.create(Service.class).search(query)
                .map(new Function<JSONObject, ChannelSearchResponse>() {
                    @Override
                    public ChannelSearchResponse apply(JSONObject json) {
                        return ChannelSearchResponse.fromJSON(json);
                    }
                });
    }
}
