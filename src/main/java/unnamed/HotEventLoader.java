/*
 * Loads the video cards attached to one hot-event document and keeps them in the inherited cards
 * list. The handler methods cast the generic request to HotEventRequest. A list fetch calls the
 * document API, and a cached fetch replays the held cards. List and cached results both report
 * hasMore as false.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotEventInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotEventLoader extends CardListStore implements RequestHandler {

    protected HotEventLoader(CardFinder finder) {
        super(finder);
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return loadFromCache((HotEventRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadNextPage((HotEventRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {

        return loadHotEventList((HotEventRequest) request);
    }

    /**
     * Walks the response along documents[0], then the hot_event_modules entry keyed extend, then
     * articles[0].doc_infos. A mismatch along the way ends in NullDataException with the same
     * message.
     */
    public Observable<CardListResult2<Card>> loadHotEventList(final HotEventRequest request) {
        Map<String, String> doc = new HashMap<>();
        doc.put("docid", request.docId);

        return ServiceCache.create(DocInteractApi.class)
                .getContent(doc)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new Function<JSONObject, ObservableSource<CardListResult2<Card>>>() {
                    @Override
                    public ObservableSource<CardListResult2<Card>> apply(JSONObject jsonResult) throws Exception {
                        try {
                            JSONArray jArray;
                            // Only the first document is examined, and it must carry the requested
                            // docid. A response whose first entry is another document fails even
                            // if a later one matches.
                            jArray = jsonResult.optJSONArray("documents");
                            if (jArray == null || jArray.length() < 1) {
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }
                            jsonResult = jArray.getJSONObject(0);
                            if (!TextUtils.equals(request.docId, jsonResult.optString("docid"))) {
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }
                            jArray = jsonResult.optJSONArray("hot_event_modules");
                            // optString returns an empty string for a missing field, so a missing
                            // title or url reaches HotEventInfo as empty text.
                            String title = jsonResult.optString("title");
                            String hotEventUrl = jsonResult.optString("url");
                            String docId = jsonResult.optString("docid");
                            int len = jArray.length();
                            JSONObject dataObj = null;
                            for (int i = 0; i < len; i++) {
                                // The key test ignores case and the loop stops at the first match.
                                // Example: modules keyed summary and then Extend select the
                                // second.
                                String key = ((JSONObject) jArray.optJSONObject(i)).optString("key");
                                if ("extend".equalsIgnoreCase(key)) {
                                    dataObj = ((JSONObject) jArray.optJSONObject(i));
                                    break;
                                }
                            }
                            if (dataObj == null) {
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }
                            // Only the first article's doc_infos are read; any further articles in
                            // the module are not parsed.
                            jArray = dataObj.optJSONArray("articles")
                                    .getJSONObject(0)
                                    .optJSONArray("doc_infos");
                            len = jArray.length();
                            Card itemCard;
                            for (int i = 0; i < len; i++) {
                                itemCard = CardParser.parse(jArray.getJSONObject(i));
                                // Cards of any other type are dropped; each kept card gets its own
                                // HotEventInfo holding the event title, url and docid.
                                if (itemCard != null && itemCard instanceof VideoLiveCard) {
                                    ((VideoLiveCard) itemCard).hotEventInfo = new HotEventInfo(title, hotEventUrl, docId);
                                    cards.add(itemCard);
                                }
                            }
                            // Cards are appended to the held list and the result wraps that same
                            // list, so earlier cards stay in front.
                            return Observable.just(new CardListResult2<>(cards, false));
                        } catch (JSONException e) {
                            LogUtils.logThrowable(e);
                            return Observable.error(new NullDataException("Can't get card list !"));
                        }
                    }
                });
    }

    /**
     * An empty held list signals IgnoreException; otherwise the held cards are replayed.
     */
    public Observable<CardListResult2<Card>> loadFromCache(HotEventRequest request) {
        return cards.isEmpty() ? Observable.<CardListResult2<Card>>error(new IgnoreException("")) : Observable.just(new CardListResult2<>(cards, false));
    }

    public Observable<CardListResult2<Card>> loadNextPage(HotEventRequest request) {
        return null;
    }
}
