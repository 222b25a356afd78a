/*
 * Loads a video channel for the vine screen, page by page. start() and fetchMore() each build a
 * fresh ChannelRequest from the refresh data's channel and group fromId plus the id of the last
 * card held. start() sends it to the first-page loader and fetchMore() to the next-page loader.
 * Results come back through pageObserver with LOAD_FIRST or LOAD_MORE, so the shared base class
 * merges them into the list.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The vine screen over a video channel named by the launcher (its refresh data): the channel's
 * live videos page by page, each page asked for after the cards held.
 */
public class VinePresenterImpl2 extends BaseVideoPresenter {
    private final RefreshData refreshData;
    private final BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> firstPagePresenter;
    private final BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> nextPagePresenter;

    public VinePresenterImpl2(VineContract.View2 view, RefreshData refreshData, String playCardId,
                              BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> firstPagePresenter,
                              BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> nextPagePresenter,
                              int fromSource, StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                              BaseCardFeedPresenter updatePresenter) {
        super(fromSource, resetUseCase, drainUseCase, updatePresenter);
        this.refreshData = refreshData;
        this.firstPagePresenter = firstPagePresenter;
        this.nextPagePresenter = nextPagePresenter;
        this.playCardId = playCardId;
        // refreshData is read without a null check here and in buildRequest, so it must be
        // non-null; only its channel may be missing.
        if (refreshData.channel != null) {
            fromId = refreshData.channel.fromId;
        }
        attachView(view);
    }

    private ChannelRequest buildRequest() {
        // With no cards yet, as at start, lastDocId is null. Otherwise it is the id of the last
        // card, so the next page continues after it.
        Card last = getCards().isEmpty() ? null : getCards().get(getCards().size() - 1);
        return ChannelRequest.builder()
                .setChannel(refreshData.channel)
                .setGroupFromId(refreshData.groupFromId)
                .setLastDocId(last != null ? last.id : null)
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        super.start();
        firstPagePresenter.execute(buildRequest(), pageObserver(LOAD_FIRST));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void fetchMore() {
        // Built again on each call, so the request reflects the cards present at that moment.
        nextPagePresenter.execute(buildRequest(), pageObserver(LOAD_MORE));
    }

    @Override
    public void destroy() {
        // The base teardown runs first, and then both loaders are disposed.
        super.destroy();
        firstPagePresenter.dispose();
        nextPagePresenter.dispose();
    }
}
