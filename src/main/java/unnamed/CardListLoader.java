/*
 * Serves a list of video-live cards kept in the inherited cards list, which is reused across
 * calls. The request-handler methods cast the generic request to CardListRequest. They then load
 * by document id, merge the caller's own card lists, fetch a further page, or replay the held
 * list. Each successful path appends to that shared list and emits the same list inside a
 * CardListResult2, so cards from earlier calls stay visible. The initial-page method emits
 * nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListLoader extends CardListStore implements CardLoader<Card>, RequestHandler {

    protected CardListLoader(CardFinder finder) {
        super(finder);
    }

    @Override
    public Observable<CardBatch<Card>> loadInitialPage(InitialPageRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return loadCards((CardListRequest) request);
    }

    /**
     * Either looks up one document over the network or merges the request's own card lists in
     * memory; both paths fail with NullDataException when no card is found.
     */
    public Observable<CardListResult2<Card>> loadCards(final CardListRequest request) {

        if (request.byDocId) {
            Map<String, String> doc = new HashMap<>();
            doc.put("docid", request.docId);
            // Sends the docid as the only content parameter and applies the shared schedulers
            // before the response is parsed.
            return ServiceCache.create(DocInteractApi.class)
                    .getContent(doc)
                    .compose(RxSchedulers.applySchedulers())
                    .flatMap(new Function<JSONObject, ObservableSource<CardListResult2<Card>>>() {
                        @Override
                        public ObservableSource<CardListResult2<Card>> apply(JSONObject jsonResult) throws Exception {
                            try {
                                JSONArray documentsArray = jsonResult.getJSONArray("documents");
                                if (documentsArray == null || documentsArray.length() < 1) {
                                    return Observable.error(new NullDataException("Can't get card list !"));
                                }
                                // Only the first parsed card whose docid equals the requested one
                                // is appended and emitted, so later matches are ignored; if no
                                // entry matches, the result is an error.
                                for (int i = 0; i < documentsArray.length(); i++) {
                                    Card itemCard = CardParser.parse(documentsArray.getJSONObject(i));
                                    if (itemCard != null && TextUtils.equals(itemCard.docid, request.docId)) {
                                        cards.add(itemCard);
                                        return Observable.just(new CardListResult2<>(cards, true));
                                    }
                                }
                                return Observable.error(new NullDataException("Can't get card list !"));
                            } catch (JSONException e) {
                                LogUtils.logThrowable(e);
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }
                        }
                    });

        } else {
            // Example: loaded [A, B] with A already held leaves [B] after removeAll, which is
            // appended. removeAll matches through Card.equals, not by id.
            List<Card> loadedCards = mergeCards(request);
            if (loadedCards == null || loadedCards.isEmpty()) {
                return Observable.error(new NullDataException("Can't get card list !"));
            }
            loadedCards.removeAll(cards);
            cards.addAll(loadedCards);
            return Observable.just(new CardListResult2<>(cards, true));
        }
    }

    /**
     * Moves each extra card to the front in place of the request card with the same id, then keeps
     * only VideoLiveCard entries and marks them for immersive full-screen play. Example: cards [A,
     * B, C] and extraCards [C2, X], where C2 shares C's id, give [C2, A, B], and X is dropped. The
     * request's list is edited in place and returned.
     */
    private List<Card> mergeCards(CardListRequest request) {
        // With no request cards, the extra cards are returned as they are, without the video-live
        // filter or the play type.
        if (request.cards.isEmpty()) {
            return request.extraCards;
        }
        if (!request.extraCards.isEmpty()) {
            List<Card> extra = new ArrayList<>();
            for (Card c : request.extraCards) {
                // The inner loop stops at the first id match, so each extra card replaces at most
                // one request card.
                for (Iterator<Card> iterator = request.cards.iterator(); iterator.hasNext(); ) {
                    Card next = iterator.next();
                    if (next != null && next.id.equals(c.id)) {
                        iterator.remove();
                        extra.add(c);
                        break;
                    }
                }
            }
            request.cards.addAll(0, extra);
        }

        // Iterator.remove is used because removing through the list during iteration would throw
        // ConcurrentModificationException.
        for (Iterator<Card> iterator = request.cards.iterator(); iterator.hasNext(); ) {
            Card item = iterator.next();
            if (!(item instanceof VideoLiveCard)) {
                iterator.remove();
            } else {
                item.playType = "full_screen_immersive";
            }
        }
        return request.cards;
    }

    /**
     * Wraps one RelatedNewsApi call in an Observable that emits the finished task and completes on
     * success, and completes without an item on cancel. A null request gives an empty Observable.
     * The range always starts at 0 and ends at cend.
     */
    private Observable<RelatedNewsApi> requestMoreCards(final int cend, final CardListRequest request) {

        return request == null ? Observable.empty() : Observable.create(new ObservableOnSubscribe<RelatedNewsApi>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsApi> emitter) {
                RelatedNewsApi api = new RelatedNewsApi(new TaskListener() {
                    @Override
                    public void onSuccess(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((RelatedNewsApi) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }, request.params);

                api.addStringParam("cstart", String.valueOf(0));
                api.addStringParam("cend", String.valueOf(cend));
                api.execute();
            }
        });
    }

    /**
     * 加载更多
     */
    public Observable<CardListResult2<Card>> loadNextPage(final CardListRequest request) {

        // Requests items 0 to 30 and passes the task through ListPipeline and VideoLiveFilter3
        // with the shared cards list. It then reports that list, with hasMore taken from the task
        // or false when the item is null.
        return requestMoreCards(30, request)
                .compose(new ListPipeline<RelatedNewsApi, Card>(cards))
                .doOnNext(new VideoLiveFilter3<RelatedNewsApi, Card>(cards))
                .flatMap(new Function<RelatedNewsApi, Observable<CardListResult2<Card>>>() {
                    @Override
                    public Observable<CardListResult2<Card>> apply(final RelatedNewsApi relatedNewsApi) throws Exception {
                        return Observable.just(new CardListResult2<>(cards, relatedNewsApi != null && relatedNewsApi.hasMore()));
                    }
                });
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return loadFromCache((CardListRequest) request);
    }

    /**
     * An empty held list signals IgnoreException rather than an empty result; otherwise the held
     * list is replayed with hasMore true.
     */
    public Observable<CardListResult2<Card>> loadFromCache(CardListRequest request) {
        return cards.isEmpty() ? Observable.<CardListResult2<Card>>error(new IgnoreException("")) : Observable.just(new CardListResult2<>(cards, true));
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadNextPage((CardListRequest) request);
    }

}
