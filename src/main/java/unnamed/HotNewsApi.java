/*
 * Builds the hot-news list request and turns the JSON reply into a FetchNewsListResponse. Both
 * public methods go through load. load puts the request's fields and app-wide values into a
 * QueryMap, posts it with the common-info JSON to the channel's apiUrl, switches threads with
 * RxSchedulers.ioToMain and parses each emitted JSONObject.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class HotNewsApi {
    HotNewsApi() {
    }

    public Observable<FetchNewsListResponse> fetchPage(HotNewsRequest request, int offset, int pageSize) {
        return load(request, offset, pageSize);
    }

    public Observable<FetchNewsListResponse> fetchFirstPage(HotNewsRequest request) {
        // The first page is offset 0 with 30 items, so the query sends cstart 0 and cend 30.
        return load(request, 0, 30);
    }

    private Observable<FetchNewsListResponse> load(HotNewsRequest newsRequest, int cstart, int limit) {
        // cend is cstart plus limit: offset 30 with a limit of 15 sends cstart 30 and cend 45.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("group_fromid", newsRequest.groupFromId)
                .putSafety("cstart", cstart)
                .putSafety("cend", cstart + limit)
                .putSafety("infinite", "true")
                .putSafety("refresh", newsRequest.refreshType)
                .putSafety("editor_hotnews", newsRequest.editorHotNews)
                .putSafety("last_docid", newsRequest.docId)
                .putSafety("ad_version", "010970")
                .putSafety("eventid", AppInfoManager.getInstance().getEventId())
                .putSafety("searchentry", AppInfoManager.getInstance().getSearchEntry())
                .putSafety("every_day_history", String.valueOf(newsRequest.everydayHistory))
                .putSafety("cpv", ChameleonResourceManager.getInstance().getVersion())
                .putSafety("apiv", "024800");
        // Read on every call, not cached, so each request carries the current common info.
        JSONObject jsonObject = CommonBusinessModule.getInstance().getCommonInfoJson();
        return ServiceCache.create(ChannelApi.class)
                .postUrl(ContentFieldUtils.stripLeadingSlash(newsRequest.channel.apiUrl), queryMap, jsonObject, ContentFieldUtils.fieldNames)
                .compose(RxSchedulers.ioToMain())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Each emitted item is cast to JSONObject. Any other type, or a parser
                        // exception, is thrown from apply, and RxJava delivers it to subscribers
                        // as onError.
                        return parse((JSONObject) o);
                    }

                    public FetchNewsListResponse parse(JSONObject json) throws Exception {
                        return new FetchNewsListResponseParser().parse(json);
                    }
                });
    }
}
