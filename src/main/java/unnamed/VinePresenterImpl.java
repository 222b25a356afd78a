package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The vine screen over a hot event's videos (entry type 5): the event document's video list, one
 * page; its end row leads on to the short-video channel.
 */
public class VinePresenterImpl extends BaseVideoPresenter {
    private final BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> eventListPresenter;
    /** A further page of the event, when the module has one (it passes none: an event is one page). */
    private final BaseRefreshPresenter<Card, HotEventRequest, CardListResult<Card>> nextPagePresenter;
    private final String eventDocId;

    public VinePresenterImpl(VineContract.View2 view,
                             BaseRefreshPresenter<Card, HotEventRequest, CardListResult<Card>> nextPagePresenter,
                             BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> eventListPresenter,
                             String eventDocId, String playCardId, int fromSource,
                             StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                             BaseCardFeedPresenter updatePresenter) {
        super(fromSource, resetUseCase, drainUseCase, updatePresenter);
        this.eventListPresenter = eventListPresenter;
        this.nextPagePresenter = nextPagePresenter;
        this.eventDocId = eventDocId;
        this.playCardId = playCardId;
        attachView(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        super.start();
        eventListPresenter.execute(new HotEventRequest(eventDocId), pageObserver(LOAD_FIRST));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void fetchMore() {
        if (nextPagePresenter == null) {
            super.fetchMore();
            return;
        }
        nextPagePresenter.execute(new HotEventRequest(eventDocId), pageObserver(LOAD_MORE));
    }

    @Override
    protected int getEndStatus() {
        return STATUS_HOT_EVENT_END;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void destroy() {
        super.destroy();
        eventListPresenter.dispose();
        if (nextPagePresenter != null) {
            nextPagePresenter.dispose();
        }
    }
}
