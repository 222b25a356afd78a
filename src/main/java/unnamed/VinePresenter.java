package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The vine screen over a channel's list (opened from a card of that channel) or over a profile's
 * videos.
 * <p>
 * Channel: the cards the channel already holds come first (its cache, else the network's first
 * page), turned to the card that was tapped; further pages come from the channel's next page.
 * Profile: the profile's live videos, one page, without navigation to the profile (entry type 2).
 */
public class VinePresenter extends BaseVideoPresenter {
    private final RefreshData refreshData;
    private final BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> firstPagePresenter;
    private final BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> nextPagePresenter;
    private final PagedLoadPresenter<Card> cachedPagePresenter;
    private final BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> profileStream;

    public VinePresenter(VineContract.View2 view, String playCardId, RefreshData refreshData,
                         BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> firstPagePresenter,
                         BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> nextPagePresenter,
                         PagedLoadPresenter<Card> cachedPagePresenter, int fromSource,
                         StoreResetUseCase resetUseCase, StoreDrainUseCase drainUseCase,
                         BaseCardFeedPresenter updatePresenter) {
        super(fromSource, resetUseCase, drainUseCase, updatePresenter);
        this.refreshData = refreshData;
        this.firstPagePresenter = firstPagePresenter;
        this.nextPagePresenter = nextPagePresenter;
        this.cachedPagePresenter = cachedPagePresenter;
        this.profileStream = null;
        this.playCardId = playCardId;
        if (refreshData != null && refreshData.channel != null) {
            fromId = refreshData.channel.fromId;
        }
        attachView(view);
    }

    public VinePresenter(VineContract.View2 view, String playCardId, int fromSource,
                         BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> profileStream) {
        super(fromSource, null, null, null);
        this.refreshData = null;
        this.firstPagePresenter = null;
        this.nextPagePresenter = null;
        this.cachedPagePresenter = null;
        this.profileStream = profileStream;
        this.playCardId = playCardId;
        attachView(view);
    }

    private boolean isProfile() {
        return profileStream != null;
    }

    private ChannelData channelData() {
        return ChannelData.newBuilder(refreshData).build();
    }

    private NewsListRequestParams channelRequest() {
        return NewsListRequestParams.builder(channelData()).build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        super.start();
        if (isProfile()) {
            // The converter loads the profile's list whatever the request says.
            profileStream.execute(new CardListRequest(null, null, null), pageObserver(LOAD_FIRST));
            return;
        }
        cachedPagePresenter.execute(CacheRequestBase.create(channelData()), new CallbackObserver<CardBatch<Card>>() {
            @Override
            public void onNext(CardBatch<Card> batch) {
                hasMore = batch.hasMore;
                onCardsLoaded(batch.cards, LOAD_FIRST);
            }

            @Override
            public void onError(Throwable e) {
                // Nothing held for the channel: its first page from the network.
                firstPagePresenter.execute(channelRequest(), pageObserver(LOAD_FIRST));
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void fetchMore() {
        if (isProfile()) {
            super.fetchMore();
            return;
        }
        nextPagePresenter.execute(channelRequest(), pageObserver(LOAD_MORE));
    }

    @Override
    public int getType() {
        return isProfile() ? 2 : 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (isProfile()) {
            profileStream.dispose();
        } else {
            cachedPagePresenter.dispose();
            firstPagePresenter.dispose();
            nextPagePresenter.dispose();
        }
    }
}
