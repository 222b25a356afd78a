/*
 * Supplies video cards for an immersive video list from one of three sources: the request's local
 * card list, a single card, or a paged related-news request. The single card is fetched by docid
 * when it has no video URL. Every path writes into the inherited cards list and emits a
 * CardListResult. fetchList chooses between the local and single-card paths, fetchNextPage runs
 * the paged request, and fetchCachedList re-emits the current cards as they stand.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLiveCardRepository extends BaseRepository implements CardListRepository<VideoCardRequest, CardListResult2<Card>> {

    public VideoLiveCardRepository(RepositoryListModel listModel) {
        super(listModel);
    }

    public Observable<CardListResult<Card>> loadCards(final VideoCardRequest request) {
        // The request flag alone decides the path; the single-card path ignores cardList and
        // priorityCards.
        if (request.useLocalCards) {
            return loadLocalCards(request);
        } else {
            return loadSingleVideoCard(request);
        }
    }

    private Observable<CardListResult<Card>> loadSingleVideoCard(final VideoCardRequest request) {
        // Clearing first means the list holds at most the one card afterwards, and it stays empty
        // when the fetch below errors.
        cards.clear();
        // A video card without a URL is completed from the server by its docid; any other card, or
        // a video card that already has a URL, is used as given.
        if (request.card instanceof VideoLiveCard
                && TextUtils.isEmpty(((VideoLiveCard) request.card).videoUrl)) {
            Map<String, String> params = new HashMap<>();
            params.put("docid", request.card.docid);
            return ServiceCache.create(DocInteractApi.class)
                    .getContent(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.checkResponse())
                    .flatMap(new Function<JSONObject, ObservableSource<CardListResult<Card>>>() {
                        @Override
                        public ObservableSource<CardListResult<Card>> apply(JSONObject jsonObject) throws Exception {
                            return parseCards(jsonObject);
                        }

                        // Scans the documents array for the first card whose docid equals the
                        // request card's, adds only that card and emits the list with the flag
                        // true. An empty array, a JSON failure or no match all end in a
                        // NullDataException.
                        public Observable<CardListResult<Card>> parseCards(JSONObject jsonObject) throws Exception{
                            try {
                                // org.json throws JSONException when the key is missing or not an
                                // array; the catch below turns that into the same error as an
                                // empty array.
                                JSONArray jsonArray = jsonObject.getJSONArray("documents");

                                if (jsonArray == null || jsonArray.length() < 1) {
                                    return Observable.error(new NullDataException("Can't get card list !"));
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    VideoLiveCard card = VideoLiveCard.fromJSON(jsonArray.getJSONObject(i));
                                    if (card != null && TextUtils.equals(card.docid, request.card.docid)) {
                                        cards.add(card);
                                        return Observable.just(new CardListResult<>(cards, true));
                                    }
                                }
                            } catch (JSONException e) {
                                LogUtils.logThrowable(e);
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }
                            // Reached when no parsed card matches the requested docid.
                            return Observable.error(new NullDataException("Can't get card list !"));
                        }
                    });

        } else {
            // Reached for non-video cards and for video cards that already have a URL; no request
            // is made.
            cards.add(request.card);
            return Observable.just(new CardListResult<>(cards, true));
        }
    }

    private Observable<CardListResult<Card>> loadPagedCards(final VideoCardRequest request) {
        // A null request yields an empty Observable that completes without items. The group
        // from-id given to the cache writer is looked up from ChannelCacheManager by the request's
        // group id.
        return request == null ? Observable.<CardListResult<Card>>empty()
                : requestCardPage(30, request)
                .compose(new ListPipeline<>(cards))
                .doOnNext(new ResultLogger<>(cards))
                .doOnNext(new ChannelCacheWriter<>(request.channelId, request.channelFromId, request.groupId,
                        ChannelCacheManager.getInstance().getGroupFromId(request.groupId)))
                .flatMap(new Function<RelatedNewsApi, ObservableSource<CardListResult<Card>>>() {
                    @Override
                    public ObservableSource<CardListResult<Card>> apply(RelatedNewsApi task) throws Exception {
                        // The flag is false when the task is null or reports no more data.
                        return Observable.just(new CardListResult<Card>(cards, task != null && task.hasMore()));
                    }
                });
    }

    /**
     * Each subscription runs a new RelatedNewsApi task built from the request's query parameters,
     * with cstart fixed at 0 and cend at the given end. A finished task is emitted then completes,
     * and a cancel completes empty.
     */
    private Observable<RelatedNewsApi> requestCardPage(final int end, final VideoCardRequest request) {
        return request == null ? Observable.<RelatedNewsApi>empty() :
                Observable.create(
                        new ObservableOnSubscribe<RelatedNewsApi>() {
                            @Override
                            public void subscribe(final ObservableEmitter<RelatedNewsApi> emitter) {
                                RelatedNewsApi task = new RelatedNewsApi(new TaskCallback() {
                                    @Override
                                    public void onTaskFinished(BaseTask task) {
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
                                }, request.queryParam);
                                task.addStringParam("cstart", String.valueOf(0));
                                task.addStringParam("cend", String.valueOf(end));
                                task.execute();
                            }
                        }
                );
    }

    /**
     * A null or empty prepared list becomes a NullDataException. Otherwise the cards list is
     * replaced by the prepared cards, and that prepared list is emitted with the flag false.
     */
    private Observable<CardListResult<Card>> loadLocalCards(VideoCardRequest request) {
        List<Card> cardList = prepareCardList(request);
        if (cardList == null || cardList.isEmpty()) {
            return Observable.error(new NullDataException("Can't get card list !"));
        } else {
            cards.clear();
            cards.addAll(cardList);
            return Observable.just(new CardListResult<Card>(cardList, false));
        }
    }

    // Moves priority cards to the front, keeps only video cards and tags them with channel info.
    private List<Card> prepareCardList(VideoCardRequest request) {
        // An empty list is returned unchanged, skipping reordering and tagging, and loadLocalCards
        // then reports an error.
        if (request.cardList.isEmpty()) {
            return request.cardList;
        }
        // Each priority card found by id in the list is swapped in for the listed card and moved
        // to the next front slot. For example, list [A,B,C] with priorities [C,A] becomes [C,A,B].
        // A priority card with no match is not inserted.
        if (request.priorityCards != null && !request.priorityCards.isEmpty()) {
            int count = 0;
            for (Card priorityCard : request.priorityCards) {
                Iterator<Card> iterator = request.cardList.iterator();
                while (iterator.hasNext()) {
                    Card listedCard = iterator.next();
                    if (listedCard != null && priorityCard != null && listedCard.id.equals(priorityCard.id)) {
                        iterator.remove();
                        request.cardList.add(count, priorityCard);
                        count++;
                        // The break is needed because add changed the list; using this iterator
                        // again would throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }

        // Removes every card that is not a VideoLiveCard. The remaining ones are set to immersive
        // play and given the request's action source.
        Iterator<Card> iterator = request.cardList.iterator();
        while (iterator.hasNext()) {
            Card card = iterator.next();
            if (card instanceof VideoLiveCard) {
                card.playType = "immersive";
                ((VideoLiveCard) card).actionSrc = request.actionSrc;
            } else {
                iterator.remove();
            }
        }

        // Tags every remaining card with the group id, the cached group from-id, the channel
        // from-id and the channel id.
        for (int i = 0; i < request.cardList.size(); i++) {
            Card card = request.cardList.get(i);
            card.setCardGroupChannelIdAndFromId(request.groupId, ChannelCacheManager.getInstance().getGroupFromId(request.groupId),
                    request.channelFromId, request.channelId);
        }

        // The request's own list is edited in place and returned, so the caller's cardList is
        // changed too.
        return request.cardList;
    }

    @Override
    public Observable fetchNextPage(VideoCardRequest request) {
        return loadNextPage((VideoCardRequest) request);
    }

    @Override
    public Observable fetchCachedList(VideoCardRequest request) {
        return loadCachedCards((VideoCardRequest) request);
    }

    public Observable<CardListResult<Card>> loadNextPage(VideoCardRequest request) {
        return loadPagedCards(request);
    }

    @Override
    public Observable fetchList(VideoCardRequest request) {
        return loadCards((VideoCardRequest) request);
    }

    public Observable<CardListResult<Card>> loadCachedCards(VideoCardRequest request) {
        // Re-emits the current cards with the flag false, without a request.
        return Observable.just(new CardListResult<Card>(cards, false));
    }

}
