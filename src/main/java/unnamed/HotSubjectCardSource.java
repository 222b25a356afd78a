/*
 * Loads pages of related cards for one document through a callback-based RelatedNewsApi wrapped as
 * an Observable, and emits HotSubjectResult over the inherited cards list. The first page asks for
 * range 0 to 30 and runs validators, a cache writer and a card expander on the response. Later
 * pages start at offset and go through ListPipeline. Both paths set offset from the response
 * before emitting, so calls must run first page, then next pages in order. The CardRequest2 entry
 * points cast to RelatedRequestParams and delegate.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSubjectCardSource extends CardListStore implements CardLoader<Card>, RequestHandler {

    /**
     * Start index of the next page. It is 0 until the first response arrives and is rewritten by
     * updateOffset after each response.
     */
    private int offset;
    /**
     * Lazily created empty object. The same instance is returned for every fallback, so a change
     * to one result's extraJson shows up in later fallbacks.
     */
    private JSONObject extraJson;
    /**
     * The only key that orEmptyJson copies out of the response's extra info.
     */
    private static String[] hiddenKeys = {"hot_subject"};

    @Override
    public Observable fetchNextPage(CardRequest2 cardRequest) {
        // A request of any other type throws ClassCastException at this cast.
        return loadNextPage((RelatedRequestParams) cardRequest);
    }

    @Override
    public Observable fetchList(CardRequest2 cardRequest) {
        return loadFirstPage((RelatedRequestParams) cardRequest);
    }

    @Override
    public Observable fetchCachedList(CardRequest2 cardRequest) {
        // No cache is read here: the current cards are emitted with the fallback JSON.
        return loadEmpty((RelatedRequestParams) cardRequest);
    }

    @Override
    public Observable<CardBatch<Card>> loadInitialPage(InitialPageRequest pageRequest) {
        // Wraps the list already held, with a false flag, and makes no request.
        return Observable.just(new CardBatch<>(cards, false));
    }

    protected HotSubjectCardSource(CardFinder cardFinder) {
        super(cardFinder);
    }

    public Observable<HotSubjectResult> loadFirstPage(RelatedRequestParams params) {
        // The doOnNext steps run in this order on each response before flatMap builds the result.
        return requestPage(0, 30, params)
                .doOnNext(new ResponseStatusValidator<>())
                .doOnNext(new ResponseTypeChecker<>())
                .doOnNext(new CacheWriter<RelatedNewsApi>(params.docId, params.channelId, params.groupId, params.sourceType))
                .doOnNext(new CardExpander<RelatedNewsApi>(cards))
                .flatMap(new Function<RelatedNewsApi, ObservableSource<HotSubjectResult>>() {
                    @Override
                    public Observable<HotSubjectResult> apply(RelatedNewsApi api) {
                        // Must run before the result is built so that the next loadNextPage starts
                        // where this response says.
                        updateOffset(api);
                        return Observable.just(new HotSubjectResult(cards, orEmptyJson(api.getExtraInfo())));
                    }
                });
    }

    public Observable<HotSubjectResult> loadNextPage(RelatedRequestParams params) {
        // Same page size as the first page. Example: with offset 30 this asks for cstart 30 and
        // cend 60.
        return requestPage(offset, offset + 30, params)
                .compose(new ListPipeline<RelatedNewsApi, Card>(cards))
                .doOnNext(new CacheWriter<RelatedNewsApi>(params.docId, params.channelId, params.groupId, params.sourceType))
                .flatMap(new Function<RelatedNewsApi, ObservableSource<HotSubjectResult>>() {
                    @Override
                    public ObservableSource<HotSubjectResult> apply(RelatedNewsApi api) {
                        updateOffset(api);
                        return Observable.just(new HotSubjectResult(cards, orEmptyJson(api.getExtraInfo())));
                    }
                });
    }

    /**
     * Returns a new object holding only the "hot_subject" mapping from raw. A null raw or a
     * JSONException yields the shared extraJson. Example: {"hot_subject":{…},"x":1} becomes
     * {"hot_subject":{…}}.
     */
    private JSONObject orEmptyJson(JSONObject raw) {
        JSONObject result;
        if (raw == null) {
            result = getExtraJson();
        } else {
            try {
                result = new JSONObject(raw, hiddenKeys);
            } catch (JSONException e) {
                result = getExtraJson();
            }
        }
        return result;
    }

    private JSONObject getExtraJson() {
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        return extraJson;
    }

    public Observable<HotSubjectResult> loadEmpty(RelatedRequestParams params) {
        return Observable.just(new HotSubjectResult(cards, orEmptyJson(null)));
    }

    /**
     * A cold Observable: each subscription builds and dispatches its own request. A cancel
     * completes the stream with no value, so the downstream flatMap and updateOffset do not run.
     * Nothing is emitted once the subscriber has disposed.
     */
    private Observable<RelatedNewsApi> requestPage(final int from, final int to, final RelatedRequestParams params) {
        return Observable.create(new ObservableOnSubscribe<RelatedNewsApi>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsApi> emitter) {
                RelatedNewsApi relatedNewsApi = new RelatedNewsApi(new TaskCallback() {
                    @Override
                    public void onFinished(BaseTask data) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((RelatedNewsApi) data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }, params);
                // The range goes to the API as string parameters.
                relatedNewsApi.addStringParam("cstart", String.valueOf(from));
                relatedNewsApi.addStringParam("cend", String.valueOf(to));
                relatedNewsApi.addStringParam("epidemic", params.epidemic);
                relatedNewsApi.dispatch();
            }
        });
    }

    /**
     * A next offset of -1 falls back to the number of cards held. Example: 45 cards and -1 give
     * offset 45.
     */
    private void updateOffset(RelatedNewsApi api) {
        offset = api.getNextOffset();
        if (offset == -1) {
            offset = cards.size();
        }
    }
}
