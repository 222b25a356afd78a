/*
 * Fetches pages of the FM news list from the channel API. Each request copies the FMContentRequest
 * fields and shared app values into a query map, sets a cstart and cend window, parses the JSON
 * reply into a FetchNewsListResponse and routes errors through an ErrorHandler. The request's
 * display value is kept in a public field that FMContentUseCase reads when naming a channel.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class FMContentRemoteSource {
    /**
     * Holds the display of the most recent request; every page request overwrites it before the
     * call is made.
     */
    public String display;

    FMContentRemoteSource() {
    }

    public Observable<FetchNewsListResponse> fetchFirstPage(FMContentRequest request) {
        // The first page always starts at 0 with 30 items, so it sends cstart 0 and cend 30.
        return requestPage(request, 0, 30);
    }

    /**
     * 加载下一页
     *
     * @param request 请求参数，包含group id、from id、wordid
     */
    public Observable<FetchNewsListResponse> fetchPage(FMContentRequest request, int offset, int count) {
        return requestPage(request, offset, count);
    }

    private Observable<FetchNewsListResponse> requestPage(FMContentRequest request, int offset,
                                                          int count) {
        QueryMap params = new QueryMap();
        display = request.display;
        // The query window runs from offset to offset plus count; for example offset 30 and count
        // 15 sends cstart 30 and cend 45.
        params.putSafety("group_id", request.groupId)
                .putSafety("group_fromid", request.groupFromId)
                .putSafety("channel_id", request.channelId)
                .putSafety("display", request.display)
                .putSafety("word_id", request.wordId)
                .putSafety("word_type", request.wordType)
                .putSafety("ranker", "true")
                .putSafety("ctype", request.contentType)
                .putSafety("action_source", request.actionSource)
                .putSafety("searchid", AppInfoManager.getInstance().getSearchId())
                .putSafety("ad_version", "010970")
                .putSafety("cstart", String.valueOf(offset))
                .putSafety("cend", String.valueOf(offset + count))
                .putSafety("eventid", AppInfoManager.getInstance().getEventId())
                .putSafety("searchentry", AppInfoManager.getInstance().getSearchEntry());

        // Only requests whose wordType is exactly tag also carry search set to true.
        if ("tag".equals(request.wordType)) {
            params.putSafety("search", String.valueOf(true));
        }
        // Marks the app state as first page only when the window starts at zero, and does so
        // before the request is made.
        AppInfoManager.getInstance().setFirstPage(offset == 0);
        ChannelApi channelApi = ServiceCache.create(ChannelApi.class);
        return channelApi
                .fetchNewsList(params, CommonBusinessModule.getInstance().getCommonInfoJson(),
                        ContentFieldUtils.fieldNames)
                .compose(RxSchedulers.<JSONObject>ioToMain())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        return new FetchNewsListResponseParser().parse(jsonObject);
                    }
                })
                .onErrorResumeNext(new ErrorHandler<FetchNewsListResponse, Card>());
    }
}
