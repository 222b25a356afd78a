/*
 * Builds and sends a card dislike. A Request is filled through chained setters, and
 * buildUseCaseObservable turns each of its non-null fields into one entry of a string parameter
 * map for the DislikeApi service made by ServiceCache. When a response is mapped, the card is
 * removed from the store and returned inside a CardActionResult. The two schedulers go unchanged
 * to BaseRequestUseCase. The Request must carry a card before the observable is built.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Dislikes a card: sends the dislike with its context (channel, group, reason) and removes the
 * card from the list store. The result carries the disliked card.
 */
public class VideoRequestRunner extends BaseRequestUseCase<VideoRequestRunner.Request, CardActionResult> {

    /**
     * May be null: the dislike is still sent, but no card is removed from any store.
     */
    private final CardStore2 store;

    public VideoRequestRunner(CardStore2 store, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.store = store;
    }

    @Override
    public Observable<CardActionResult> buildUseCaseObservable(final Request request) {
        // Each string field left null is left out of the map. source_type is an int, so it is
        // always sent; an unset sourceType goes as "0".
        Map<String, String> params = new HashMap<>();
        // An explicit docId wins over the card's own id: docId "a" and card.id "b" send docid=a.
        // The card fields are read without a check, so a Request without a card fails here with a
        // NullPointerException.
        putIfSet(params, "docid", request.docId != null ? request.docId : request.card.id);
        putIfSet(params, "impid", request.card.impId);
        putIfSet(params, "meta", request.card.log_meta);
        putIfSet(params, "channel_id", request.channelId);
        putIfSet(params, "group_id", request.groupId);
        putIfSet(params, "group_fromid", request.groupFromId);
        putIfSet(params, "source_docid", request.sourceDocId);
        putIfSet(params, "reason", request.reason);
        putIfSet(params, "reason_id", request.reasonId);
        putIfSet(params, "reason_text", request.reasonText);
        params.put("source_type", String.valueOf(request.sourceType));
        // The removal sits inside map, so it runs only for a response the API emits; an error
        // skips it and the card stays in the store.
        return ServiceCache.create(DislikeApi.class).getDislikeNews(params)
                .map(new Function<DislikeNewsBean, CardActionResult>() {
                    @Override
                    public CardActionResult apply(DislikeNewsBean bean) {
                        if (store != null) {
                            store.removeCard(request.card);
                        }
                        return CardActionResult.ofCard(request.card);
                    }
                });
    }

    /**
     * Only null is skipped; an empty string is still sent under its key.
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * The card to dislike and where it was shown.
     */
    public static class Request {
        /**
         * Package-private, so the runner reads the fields directly rather than through getters.
         */
        Card card;
        String docId;
        String channelId;
        String groupId;
        String groupFromId;
        String sourceDocId;
        String reason;
        String reasonId;
        String reasonText;
        int sourceType;
        boolean autoPlay;

        /**
         * The builder and the request are one object: every setter changes this instance and build
         * returns it. Changing it after build also changes the request already built.
         */
        public static Request newBuilder() {
            return new Request();
        }

        public Request setCard(Card card) {
            this.card = card;
            return this;
        }

        public Request setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        public Request setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Request setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Request setGroupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public Request setSourceDocId(String sourceDocId) {
            this.sourceDocId = sourceDocId;
            return this;
        }

        public Request setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Request setReasonId(String reasonId) {
            this.reasonId = reasonId;
            return this;
        }

        public Request setReasonText(String reasonText) {
            this.reasonText = reasonText;
            return this;
        }

        public Request setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /** Whether the next video of the list plays on its own once the card is gone. */
        public Request setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * Checks nothing, so a missing card only shows up when buildUseCaseObservable reads it.
         */
        public Request build() {
            return this;
        }
    }
}
