/*
 * Fetches one window of a channel's news by POSTing a query to the channel/news-list-for-channel
 * path through a ChannelApi client and mapping the JSON reply to a CardList. Both methods build
 * the query from a SearchListData plus an offset and count, apply RxSchedulers.applySchedulers,
 * and pass errors to ErrorHandler through onErrorResumeNext. They differ in category_id:
 * fetchNewsList always reads miguClassify.classifyId, while fetchNewsListOptionalCategory adds
 * that key only when miguClassify is non-null.
 */
package unnamed;

import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ChannelNewsListFetcher2 {
    public  Observable<CardList> fetchNewsList(SearchListData searchListData, int offset, int count) {
        QueryMap queryMap = new QueryMap();
        // The window is sent as cstart=offset and cend=offset+count; for example, offset 30 with
        // count 30 sends cstart 30 and cend 60. channel_id uses channel.fromId when channel.id is
        // empty. searchListData.channel and searchListData.miguClassify are dereferenced here, so
        // both must be non-null.
        queryMap.putSafety("cstart", offset)
                .putSafety("cend", offset + count)
                .putSafety("infinite", "false")
                .putSafety("tag_name", searchListData.tagName)
                .putSafety("refresh", searchListData.refresh)
                .putSafety("channel_id", StringUtils.isEmpty(searchListData.channel.id)?searchListData.channel.fromId:searchListData.channel.id)
                .putSafety("group_fromid", searchListData.groupFromId)
                .putSafety("ranker", searchListData.ranker)
                .putSafety("switch_local", searchListData.switchLocal)
                .putSafety("force_docid", searchListData.forceDocid)
                .putSafety("cursor_doc", searchListData.cursorDoc)
                .putSafety("last_docid", searchListData.lastDocid)
                .putSafety("channel_fake", searchListData.channelFake)
                .putSafety("theme_type", searchListData.themeType)
                .putSafety("category_id", searchListData.miguClassify.classifyId)
                .putSafety("sourceFrom", searchListData.sourceFrom)
                .putSafety("ad_version", "010970")
                .putSafety("eventid", AppInfoManager.getInstance().getEventId())
                .putSafety("searchentry", AppInfoManager.getInstance().getSearchEntry());
        // before is included only when it is positive, so 0 or a negative value leaves the key
        // out.
        if(searchListData.before > 0L) {
            queryMap.putSafety("before", searchListData.before);
        }

        // A ChannelApi client is requested from ServiceCache on every fetch.
        ChannelApi api = ServiceCache.create(ChannelApi.class);
        // The common info JSON and ContentFieldUtils.fieldNames travel with the query map, and the
        // scheduler transformer is composed onto the request stream.
        Observable<JSONObject> jsonObservable = api.postUrl(ContentFieldUtils.stripLeadingSlash("channel/news-list-for-channel"), queryMap, CommonBusinessModule.getInstance().getCommonInfoJson(), ContentFieldUtils.fieldNames).compose(RxSchedulers.applySchedulers());
        // Each reply gets a new NewsListResponseMapper backed by a new
        // FetchNewsListResponseParser; the raw Function needs the cast in apply.
        return jsonObservable.map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parse((JSONObject) o);
            }

            public CardList parse(JSONObject jsonObject) {
                return (new NewsListResponseMapper(new FetchNewsListResponseParser())).map(jsonObject);
            }
        }).onErrorResumeNext(new ErrorHandler());
    }

    /**
     * Builds the same request as fetchNewsList except that category_id is optional, so this method
     * also accepts a SearchListData whose miguClassify is null.
     */
    public  Observable<CardList> fetchNewsListOptionalCategory(SearchListData searchListData, int offset, int count) {
        QueryMap queryMap = new QueryMap();
        queryMap.putSafety("cstart", offset)
                .putSafety("cend", offset + count)
                .putSafety("infinite", "false")
                .putSafety("tag_name", searchListData.tagName)
                .putSafety("refresh", searchListData.refresh)
                .putSafety("channel_id", StringUtils.isEmpty(searchListData.channel.id)?searchListData.channel.fromId:searchListData.channel.id)
                .putSafety("group_fromid", searchListData.groupFromId)
                .putSafety("ranker", searchListData.ranker)
                .putSafety("switch_local", searchListData.switchLocal)
                .putSafety("force_docid", searchListData.forceDocid)
                .putSafety("cursor_doc", searchListData.cursorDoc)
                .putSafety("last_docid", searchListData.lastDocid)
                .putSafety("channel_fake", searchListData.channelFake)
                .putSafety("theme_type", searchListData.themeType)
                .putSafety("sourceFrom", searchListData.sourceFrom)
                .putSafety("ad_version", "010970")
                .putSafety("eventid", AppInfoManager.getInstance().getEventId())
                .putSafety("searchentry", AppInfoManager.getInstance().getSearchEntry());
        // When miguClassify is null the category_id key is omitted, whereas fetchNewsList reads
        // classifyId unconditionally.
        if (searchListData.miguClassify!=null)
        {
            queryMap.putSafety("category_id", searchListData.miguClassify.classifyId);
        }
        // As in fetchNewsList, before is sent only when it is greater than 0.
        if (searchListData.before > 0L) {
            queryMap.putSafety("before", searchListData.before);
        }
        // The client, path, common info and field list are the same as in fetchNewsList, so both
        // methods reach one endpoint.
        ChannelApi api = ServiceCache.create(ChannelApi.class);
        Observable<JSONObject> mapObservable = api.postUrl(
                ContentFieldUtils.stripLeadingSlash("channel/news-list-for-channel"),
                queryMap,
                CommonBusinessModule.getInstance().getCommonInfoJson(),
                ContentFieldUtils.fieldNames
        ).compose(RxSchedulers.applySchedulers());
        // The reply is parsed by the same mapper chain as fetchNewsList, and errors go to a new
        // ErrorHandler.
        return mapObservable.map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parse((JSONObject) o);
            }

            public CardList parse(JSONObject jsonObject) {
                return (new NewsListResponseMapper(new FetchNewsListResponseParser())).map(jsonObject);
            }
        }).onErrorResumeNext(new ErrorHandler());
    }
}
