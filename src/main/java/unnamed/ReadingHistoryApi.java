/*
 * Fetches a talk feed. The query map and the common info JSON go to TalkApi through ServiceCache,
 * and schedulers are applied. Each JSON reply is parsed by a new TalkCardListParser, and failures
 * are passed to ErrorHandler through onErrorResumeNext.
 */
package unnamed;

import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ReadingHistoryApi {

    Observable<TalkCardList> fetchTalkFeed(QueryMap param) {
        return ServiceCache.create(TalkApi.class)
                .getNewsListForTalk(param, CommonBusinessModule.getInstance().getCommonInfoJson())
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<JSONObject, TalkCardList>() {
                    @Override
                    public TalkCardList apply(JSONObject jsonObject) throws Exception {
                        return (new TalkCardListParser()).parse(jsonObject);
                    }
                })
                .onErrorResumeNext(new ErrorHandler());
    }

}
