/*
 * Drives an immersive video list. On start it loads a first page of cards through cardLoader, and
 * on loadMore it asks cardSource for cards related to the last card received. Both paths end in
 * onCardsLoaded, which forwards the cards to the base presenter and keeps the final card as
 * currentCard, the anchor for the next related request. A session id is fixed at construction and
 * sent with every related request. The view is attached to the base presenter and to both card
 * presenters.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.List;

public class VideoImmerseListPresenter extends BaseVideoPresenter {
    private final String sourceId;
    private final boolean isTopic;

    private final BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> cardLoader;
    private final BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> cardSource;

    private Card currentCard;
    private final String sessionId;
    private String channelId;

    public VideoImmerseListPresenter(
            VineContract.View2 view,
            String sourceId,
            boolean isTopic,
            BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> cardLoader,
            BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> cardSource,
            int disableOp,
            StoreResetUseCase resetCase,
            StoreDrainUseCase drainCase,
            BaseCardFeedPresenter requestLoader,
            String channelId
    ) {
        super(disableOp, resetCase, drainCase, requestLoader);
        this.sourceId = sourceId;
        this.isTopic = isTopic;

        this.cardLoader = cardLoader;
        this.cardSource = cardSource;

        // Must come after cardLoader and cardSource are assigned, because the overridden
        // attachView forwards the view to both and would hit null fields if called earlier.
        attachView(view);
        // Computed once, so every loadMore request in this presenter's life carries the same
        // session id.
        sessionId = createSessionId();
        this.channelId = channelId;
    }

    @Override
    public void attachView(VineContract.View2 view) {
        super.attachView(view);
        // A null view still reaches the base presenter but is not forwarded to the card
        // presenters.
        if (view != null) {
            cardLoader.attachView(view);
            cardSource.attachView(view);
        }
    }

    @Override
    public void start() {
        super.start();
        cardLoader.load(createRequestParams(), new CallbackObserver<CardListResult2<Card>>() {
            @Override
            public void onNext(CardListResult2<Card> result) {
                // The first page is tagged 2 for topics and 1 otherwise; a failure reports a null
                // list tagged 0.
                VideoImmerseListPresenter.this.onCardsLoaded(result.cards, isTopic ? 2 : 1);
            }

            @Override
            public void onError(Throwable e) {
                VideoImmerseListPresenter.this.onCardsLoaded((List<Card>) null, 0);
            }
        });
    }

    private CardListRequest createRequestParams() {
        // No related params, so the first page is keyed only by sourceId.
        return new CardListRequest(sourceId, null);
    }

    @Override
    public void loadMore() {
        cardSource.refresh(createEnterCardRequest(), new CallbackObserver<CardListResult2<Card>>() {
            @Override
            public void onNext(CardListResult2<Card> result) {
                VideoImmerseListPresenter.this.onCardsLoaded(result.cards, 2);
            }

            @Override
            public void onError(Throwable e) {
                VideoImmerseListPresenter.this.onCardsLoaded((List<Card>) null, 0);
            }
        });
    }


    @Override
    protected void onCardsLoaded(List<Card> cards, int clickFrom) {
        super.onCardsLoaded(cards, clickFrom);
        if (cards == null || cards.isEmpty()) {
            return;
        }
        // Only the last card of the latest non-empty batch is kept; an empty or failed load leaves
        // the previous anchor in place for the next loadMore.
        currentCard = cards.get(cards.size() - 1);
    }

    private String createSessionId() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();

        // Example: utk "abc", clock 1000 and fromId "x" give "abc_1000_x"; with no account or an
        // empty utk the id starts with the timestamp, and an empty fromId adds no suffix.
        String sessionIdPrefix = account != null && !TextUtils.isEmpty(account.utk) ?
                account.utk + "_" :
                "";

        String sessionId = sessionIdPrefix + System.currentTimeMillis();

        if (!TextUtils.isEmpty(fromId)) {
            sessionId = sessionId + "_" + fromId;
        }

        return sessionId;
    }

    /**
     * Builds the request for the next cards from the last loaded card; null if that is not a video card.
     */
    private CardListRequest createEnterCardRequest() {
        CardListRequest request = null;
        if (currentCard instanceof VideoLiveCard) {
            // Source types 1 and 3 make a theme request: pageSrc becomes "theme" and channelFromId
            // comes from getCurrentCard() when it has one; otherwise both stay empty strings.
            boolean isTheme = (getSourceType() == 1
                    || getSourceType() == 3);
            String pageSrc = isTheme ? "theme" : "";
            boolean hasChannel = getCurrentCard() != null && getCurrentCard().channelFromId != null;
            String channelFromId = isTheme && hasChannel ? getCurrentCard().channelFromId : "";
            RelatedRequestParams params = new RelatedRequestParams(
                    ((VideoLiveCard) currentCard).srcDocId,
                    currentCard.id,
                    currentCard.cType,
                    currentCard.videoType,
                    sessionId,
                    "immersive",
                    false,
                    pageSrc,
                    channelFromId,
                    "",
                    "",
                    channelId
            );
            // The card's own channel, group and group-from ids are set on the params apart from
            // the presenter's channelId passed to the constructor above.
            params.setChannelId(currentCard.channelId);
            params.setGroupId(currentCard.groupId);
            params.setGroupFromId(currentCard.groupFromId);
            request = new CardListRequest(sourceId, params);
        }
        return request;
    }

    @Override
    protected void onCardsLoaded(List<Card> cards) {
        // Batches delivered without a tag are treated like load-more results and tagged 2.
        onCardsLoaded(cards, 2);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void reload() {
        // Reload repeats the whole first load, including the base presenter's start().
        start();
    }
}
