/*
 * fetchAlbum gets the Retrofit Service through ServiceCache, sends the card's id as the docid
 * query, and maps the JSON reply to a success flag. The owner and the two schedulers given to the
 * constructor go straight to BaseCommandUseCase.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tells the server that a premium ("jingpin") document opened from a push was read
 * ("jingpin/read"); the answer only says whether it was taken.
 */
public class JingpinLoader extends BaseCommandUseCase<JingpinLoader.RequestParams, JingpinLoader.ResponseModel> {

    interface Service {
        @GET("jingpin/read")
        Observable<JSONObject> read(@Query("docid") String docId);
    }

    public static class RequestParams {
        public final String docId;

        private RequestParams(String docId) {
            this.docId = docId;
        }

        /**
         * Keeps only the card's id; a null card throws NullPointerException.
         */
        public static RequestParams from(Card card) {
            return new RequestParams(card.id);
        }
    }

    public static class ResponseModel {
        public final boolean success;

        ResponseModel(boolean success) {
            this.success = success;
        }
    }

    public JingpinLoader(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(owner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ResponseModel> fetchAlbum(RequestParams params) {
        return ServiceCache.create(Service.class).read(params.docId)
                .map(new Function<JSONObject, ResponseModel>() {
                    @Override
                    public ResponseModel apply(JSONObject answer) {
                        // Success means the answer's code is 0; a missing or non-numeric code also
                        // reads as 0 through optInt, so it counts as success.
                        return new ResponseModel(answer.optInt("code") == 0);
                    }
                });
    }
}
