package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

/**
 * Base of the vine presenters: keeps the videos shown and the status row after them, hands the
 * list to the screen, and reports from page 140. A subclass loads: start() the first page (after
 * calling super.start()), loadMore() the next, both ending in onCardsLoaded.
 * <p>
 * The reset use case counts the screen as a pending refresh of its loader from start to destroy
 * (the drain use case undoes it), and the card-update step re-shows the list when its cards change
 * in place (a like, a comment, a removal).
 */
public abstract class BaseVideoPresenter implements VineContract.Presenter {
    /** Status rows, as VineAdapter draws them. */
    protected static final int STATUS_ERROR = 0;
    protected static final int STATUS_NO_MORE = 1;
    protected static final int STATUS_LOADING = 2;
    protected static final int STATUS_HOT_EVENT_END = 4;

    /** clickFrom of onCardsLoaded: a failed load, the first page, a further page. */
    protected static final int LOAD_FAILED = 0;
    protected static final int LOAD_FIRST = 1;
    protected static final int LOAD_MORE = 2;

    private final int sourceType;
    private final StoreResetUseCase resetUseCase;
    private final StoreDrainUseCase drainUseCase;
    private final BaseCardFeedPresenter updatePresenter;

    protected VineContract.View2 view;
    /** The channel the videos come from, when known; part of the reports' session ids. */
    protected String fromId;
    /** The card to turn to after the first page, or null. */
    protected String playCardId;
    /** Whether the loader has more after the last page; a subclass sets it from its result. */
    protected boolean hasMore = true;

    private final List<Card> cards = new ArrayList<>();
    private Integer status;
    private Card currentCard;
    private boolean loading;
    private boolean started;
    private boolean scrolledToPlayCard;

    protected BaseVideoPresenter(int sourceType, StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                                 BaseCardFeedPresenter updatePresenter) {
        this.sourceType = sourceType;
        this.resetUseCase = resetUseCase;
        this.drainUseCase = drainUseCase;
        this.updatePresenter = updatePresenter;
    }

    @Override
    public void attachView(VineContract.View2 view) {
        this.view = view;
    }

    /**
     * The first load: a subclass starts its request after this.
     */
    @Override
    public void start() {
        loading = true;
        if (!started) {
            started = true;
            if (resetUseCase != null) {
                resetUseCase.execute(new UseCaseInput(), new CallbackObserver<>());
            }
            if (updatePresenter != null) {
                updatePresenter.execute(new CardRequest2(), new CallbackObserver<CardResult<Card>>() {
                    @Override
                    public void onNext(CardResult<Card> result) {
                        onCardsUpdated(result.cards);
                    }
                });
            }
        }
        if (view != null && cards.isEmpty()) {
            view.showLoading();
        }
    }

    @Override
    public void reload() {
        cards.clear();
        status = null;
        currentCard = null;
        scrolledToPlayCard = false;
        hasMore = true;
        start();
    }

    /**
     * Asks for the next page unless one is on its way, the list has ended or nothing is shown yet.
     * The loading row shows meanwhile; after a failure the error row stays while it retries, so a
     * failing retry leaves the list as it was (and draws nothing again).
     */
    @Override
    public void loadMore() {
        if (loading || !hasMore || cards.isEmpty()) {
            return;
        }
        loading = true;
        if (status == null) {
            status = STATUS_LOADING;
            publish();
        }
        fetchMore();
    }

    /**
     * Requests the next page, ending in onCardsLoaded. The default has no further pages: the list
     * ends.
     */
    protected void fetchMore() {
        onCardsLoaded(new ArrayList<Card>(), LOAD_MORE);
    }

    @Override
    public void retry() {
        if (cards.isEmpty()) {
            reload();
        } else {
            loadMore();
        }
    }

    /**
     * The error or loading row came on screen: the next page is asked for (at most one at a time).
     */
    @Override
    public void onAction() {
        loadMore();
    }

    /**
     * A page arrived (cards) or failed (null). New cards go after the ones shown; a card shown
     * already is not added again, so a loader that answers with its whole list works as well as
     * one that answers with the page alone.
     */
    protected void onCardsLoaded(List<Card> page, int clickFrom) {
        loading = false;
        if (view != null) {
            view.hideLoading();
        }
        if (page == null) {
            status = STATUS_ERROR;
            publish();
            return;
        }
        int added = 0;
        for (Card card : page) {
            if (card != null && indexOf(card) < 0) {
                cards.add(card);
                added++;
            }
        }
        if (clickFrom == LOAD_MORE && added == 0) {
            hasMore = false;
        }
        status = hasMore ? null : Integer.valueOf(getEndStatus());
        publish();
        if (!scrolledToPlayCard && !TextUtils.isEmpty(playCardId) && view != null) {
            scrolledToPlayCard = true;
            for (int i = 0; i < cards.size(); i++) {
                if (TextUtils.equals(cards.get(i).id, playCardId)) {
                    view.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * A page whose kind the subclass does not tell: a further page.
     */
    protected void onCardsLoaded(List<Card> page) {
        onCardsLoaded(page, LOAD_MORE);
    }

    /**
     * The row after the last video once the list has ended.
     */
    protected int getEndStatus() {
        return STATUS_NO_MORE;
    }

    /**
     * The loader's cards changed in place: videos it no longer holds leave the list, the others
     * are redrawn.
     */
    private void onCardsUpdated(List<Card> loaderCards) {
        if (loaderCards == null) {
            return;
        }
        for (int i = cards.size() - 1; i >= 0; i--) {
            Card card = cards.get(i);
            if (card instanceof VideoLiveCard && !loaderCards.contains(card)) {
                cards.remove(i);
            }
        }
        publish();
    }

    private int indexOf(Card card) {
        for (int i = 0; i < cards.size(); i++) {
            Card shown = cards.get(i);
            if (shown == card || (shown.id != null && TextUtils.equals(shown.id, card.id))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hands the screen the cards and, after them, the status row (a failed first load shows only
     * the retry row).
     */
    private void publish() {
        if (view == null) {
            return;
        }
        List<Object> items = new ArrayList<Object>(cards);
        if (status != null) {
            items.add(status);
        }
        view.setItems(items);
    }

    @Override
    public void onItemAttached(int position) {
        if (position >= 0 && position < cards.size()) {
            currentCard = cards.get(position);
        }
    }

    @Override
    public Card getCurrentCard() {
        return currentCard;
    }

    /**
     * The videos shown, in order.
     */
    protected List<Card> getCards() {
        return cards;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * The kind of entry (see VineContract.Presenter.getEntryType): 0 unless a subclass says.
     */
    public int getType() {
        return 0;
    }

    /**
     * Hands a loaded page (any list response: CardListResult2, ChannelItem, CardBatch) to
     * onCardsLoaded, with the loader's hasMore; an error is a failed load. Raw, because the vine
     * loaders' declared result types differ from what they emit.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected Observer pageObserver(final int clickFrom) {
        return new CallbackObserver<Object>() {
            @Override
            public void onNext(Object result) {
                if (result instanceof ListResponse) {
                    ListResponse<Card> page = (ListResponse<Card>) result;
                    hasMore = page.hasMore;
                    onCardsLoaded(page.cards, clickFrom);
                } else {
                    onCardsLoaded(null, LOAD_FAILED);
                }
            }

            @Override
            public void onError(Throwable e) {
                onCardsLoaded(null, LOAD_FAILED);
            }
        };
    }

    @Override
    public int getEntryType() {
        return getType();
    }

    @Override
    public UserActionReporter.ActionBuilder buildAction(Card card, int actionId) {
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(actionId)
                .setPage(140)
                .setSourceType(sourceType);
        if (card != null) {
            builder.setDocId(card.id)
                    .setCtype(card.cType)
                    .setImpressionId(card.impId)
                    .setMeta(card.log_meta)
                    .setChannelId(card.channelId)
                    .setChannelFromId(card.channelFromId);
        }
        return builder;
    }

    @Override
    public void destroy() {
        if (drainUseCase != null) {
            drainUseCase.execute(new UseCaseInput(), new CallbackObserver<>());
        }
        if (updatePresenter != null) {
            updatePresenter.dispose();
        }
        view = null;
    }
}
