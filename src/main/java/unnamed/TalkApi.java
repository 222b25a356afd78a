/*
 * Retrofit endpoints for talk content: a keyword search over theme channels that pages by start
 * offset, and a POST that fetches a talk's news list as raw JSON.
 */
package unnamed;

import com.wellatro.apidatasource.api.talk.response.QueryTopicsModel;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TalkApi {

    /**
     * The fixed ugc, context and keys pairs stay in the path and the arguments are appended, e.g.
     * name "cat" with start 20 adds &keyword=cat&start=20.
     */
    @GET("channel/theme-list?ugc=1&context=shortvideo&keys=fromid,name,card_bg,channel.topicSummary")
    Observable<QueryTopicsModel> getThemeList(@Query("keyword") String name, @Query("start") int start);

    @POST("talk/news-list-for-talk")
    Observable<JSONObject> getNewsListForTalk(@QueryMap Map<String, String> map, @Body JSONObject jsonObject);
}
