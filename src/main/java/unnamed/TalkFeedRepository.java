/*
 * Loads a talk's card feed page by page through ReadingHistoryApi. fetchList asks for the first
 * page, fetchNextPage asks for the next one using the cursor saved from the last reply, and
 * fetchCachedList returns the current cards without a request. Each reply, as it passes through
 * map, stores the talk info and the cursor in this object, and every result wraps the inherited
 * cards list.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 文章流服务层,代理接口服务
 * 支持刷新数据
 */
public class TalkFeedRepository extends BaseRepository<TalkFeedResult, TalkFeedRequest> implements LaunchableRepository<TalkFeedResult, TalkFeedRequest> {

    private final ReadingHistoryApi api;
    private TalkInfo talkInfo;
    /**
     * Stays 0 until the first reply arrives, so calling fetchNextPage before then sends
     * last_doclist_id 0; talkInfo stays null until then as well.
     */
    private int lastDocId;

    public TalkFeedRepository(ReadingHistoryApi api, RepositoryListModel listModel) {
        super(listModel);
        this.api = api;
    }

    @Override
    public Observable<TalkFeedResult> fetchList(TalkFeedRequest request) {
        // The first page asks for count 30; next pages ask for 15.
        QueryMap param = QueryMap.newInstance().putSafety("talk_id", request.getTalkId()).putSafety("count", 30);
        return api.fetchTalkFeed(param).compose(new BasicListPipeline<>(cards))
                .map(new Function<TalkCardList, TalkFeedResult>() {
                    @Override
                    public TalkFeedResult apply(TalkCardList talkCardList) throws Exception {
                        talkInfo = talkCardList.getTalkInfo();
                        setLastDocId(talkCardList);
                        // An empty reply gives noMoreData true, which TalkFeedResult turns into
                        // false for its parent.
                        return new TalkFeedResult(cards, talkCardList.isEmpty(), talkCardList.getTalkInfo());
                    }
                });
    }

    @Override
    public Observable<TalkFeedResult> fetchNextPage(TalkFeedRequest request) {
        QueryMap param = QueryMap.newInstance().putSafety("talk_id", request.getTalkId()).putSafety("count", 15).
                putSafety("last_doclist_id", lastDocId);
        return api.fetchTalkFeed(param).compose(new ListPipeline<>(cards))
                .map(new Function<TalkCardList, TalkFeedResult>() {
                    @Override
                    public TalkFeedResult apply(TalkCardList talkCardList) {
                        talkInfo = talkCardList.getTalkInfo();
                        setLastDocId(talkCardList);
                        return new TalkFeedResult(cards, talkCardList.isEmpty(), talkCardList.getTalkInfo());
                    }
                });
    }

    @Override
    public Observable<TalkFeedResult> fetchCachedList(TalkFeedRequest request) {
        // Always passes noMoreData true, and talkInfo is still null if no reply has arrived yet.
        return Observable.just(new TalkFeedResult(cards, true, talkInfo));
    }

    private void setLastDocId(TalkCardList list) {
        this.lastDocId = list.getLastDocListId();
    }
}
