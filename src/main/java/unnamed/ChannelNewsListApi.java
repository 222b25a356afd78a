/*
 * Turns a ChannelNewsRequest and a paging window into a query map and posts it to
 * "migu/playbill-list" through ChannelApi, together with the common info JSON and field names. The
 * stream applies the shared schedulers, parses each JSON reply into a FetchNewsListResponse, and
 * hands errors to ErrorHandler.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ChannelNewsListApi {

  /**
   * cend is sent as cstart + cend, so the second value works as a count. The repository's (0, 30)
   * sends cstart 0 and cend 30, and (20, 10) would send cend 30.
   */
  public Observable<FetchNewsListResponse> fetchNewsList(ChannelNewsRequest request, int cstart, int cend) {
    QueryMap eventMap = new QueryMap();
    eventMap
        .putSafety("cstart", cstart)
        .putSafety("cend", cstart + cend)
        .putSafety("infinite", "true")
        .putSafety("refresh", request.refreshType)
        .putSafety("category_id", request.categoryId)
        .putSafety("tv_channel_time", request.tvChannelTime)
        .putSafety("channel_id", (StringUtils.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id))
        .putSafety("group_fromid", request.groupFromId)
        .putSafety("ranker", request.ranker)
        .putSafety("switch_local", request.switchLocal)
        .putSafety("force_docid", request.forceDocId)
        .putSafety("cursor_doc", request.cursorDocId)
        .putSafety("last_docid", request.lastDocId)
        .putSafety("channel_fake", request.channelFake)
        .putSafety("theme_type", request.themeType)
        .putSafety("sourceFrom", request.sourceFrom)
        .putSafety("ad_version", "010970")
        .putSafety("eventid", AppInfoManager.getInstance().getEventId())
        .putSafety("searchentry", AppInfoManager.getInstance().getSearchEntry());

    if (request.before > 0) {
      // only upload before value when it is valid
      eventMap.putSafety("before", request.before);
    }

    return ServiceCache.create(ChannelApi.class)
        .postUrl(ContentFieldUtils.stripLeadingSlash("migu/playbill-list"),
            eventMap,
            CommonBusinessModule.getInstance().getCommonInfoJson(),
            ContentFieldUtils.fieldNames)
        .compose(RxSchedulers.applySchedulers())
        .map(new Function<JSONObject, FetchNewsListResponse>() {
          @Override
          public FetchNewsListResponse apply(JSONObject json) throws Exception {
            return new FetchNewsListResponseParser().parse(json);
          }
        })
        .onErrorResumeNext(new ErrorHandler());
  }
}
