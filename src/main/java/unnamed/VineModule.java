/*
 * Reads the vine screen's launch intent into a refresh target, a play card id and a source, and
 * builds every presenter and store use case the screen needs over a ChannelNewsListRepository. The
 * factory classes call one create method each: createDataSource yields the repository that the
 * presenter and store methods consume, and createController assembles their results into the
 * screen presenter. The load, refresh, paged and card-feed presenters each get the same two card
 * processors.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

public class VineModule {

    private final VineContract.View2 callback;
    /**
     * Null only when the constructor received no intent; with an intent it is either the
     * serialized extra or the result of RefreshData.fromChannelData.
     */
    private final RefreshData refreshData;
    private final String playCardId;
    private final int fromSource;

    public VineModule(VineContract.View2 callback, Intent intent) {
        this.callback = callback;
        if (intent != null) {
            playCardId = intent.getStringExtra("vine_play_card_id");
            // A RefreshData passed in the intent takes precedence over any channel id extra.
            RefreshData refreshData = (RefreshData) intent.getSerializableExtra("vine_refresh_data");
            if (refreshData != null) {
                this.refreshData = refreshData;
            } else {
                String channelId = intent.getStringExtra("vine_from_id");
                // A missing or empty vine_from_id falls back to the Group.FROMID_SHORTVIDEO
                // channel.
                if (StringUtils.isEmpty(channelId)) {
                    channelId = Group.FROMID_SHORTVIDEO;
                }
                // The channel comes from ChannelManager's lookup, and only the channel is set on
                // the builder, whereas the intent params path also sets a group id and push meta.
                Channel channel = ChannelManager.getInstance().getChannel(channelId);
                ChannelData channelData = ChannelData.newBuilder().setChannel(channel).build();
                this.refreshData = RefreshData.fromChannelData(channelData);
            }
            // An absent vine_from_source extra reads as 0.
            this.fromSource = intent.getIntExtra("vine_from_source",0);
        } else {
            // Without an intent playCardId is the empty string rather than null, and the null
            // refreshData makes createController return the empty presenter.
            this.playCardId = "";
            this.refreshData = null;
            this.fromSource = 0;
        }
    }

    public VineContract.Presenter createController(
            BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> loadPresenter,
            BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> refreshPresenter,
            PagedLoadPresenter<Card> pagedPresenter,
            StoreResetUseCase cacheStore,
            StoreDrainUseCase syncStore,
            BaseCardFeedPresenter cardPresenter
    ) {
        // Example: the no-intent constructor path reaches here with refreshData null, so even a
        // live callback gets VinePresenters.empty().
        return callback == null || refreshData == null ? VinePresenters.empty()
                : new VinePresenter(callback, playCardId, refreshData, loadPresenter, refreshPresenter, pagedPresenter,fromSource, cacheStore, syncStore, cardPresenter);
    }

    public ChannelNewsListRepository createDataSource(
            ChannelPresenterCache presenterCache,
            ChannelCacheStore cacheStore,
            ChannelNewsListRequester requester,
            ChannelNewsListFetcher fetcher,
            CardFinder finder
    ) {
        // Without refresh data the repository is requested for an empty ChannelData built with no
        // fields set.
        ChannelData channelData = this.refreshData != null ?
                ChannelData.newBuilder(this.refreshData).build() :
                ChannelData.newBuilder().build();
        // The repository is obtained from presenterCache.getPresenter rather than constructed
        // here, and that call also receives the store, requester, fetcher and finder.
        return presenterCache.getPresenter(channelData, cacheStore, requester, fetcher, finder);
    }

    public BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> createCoverPresenter(
            ChannelNewsListRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> oldStoreUseCase =
                new BaseLoadPresenter<>(repository, subscribeScheduler, observeScheduler);
        // Processors are added in the same order, UploadVideoCardInjector then AdAndLiveFilter, in
        // all four presenter methods; change them together to keep the cover, play, paged and
        // card-feed results consistent.
        oldStoreUseCase.addProcessor(new UploadVideoCardInjector());
        oldStoreUseCase.addProcessor(new AdAndLiveFilter());

        return oldStoreUseCase;
    }

    public BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> createPlayPresenter(
            ChannelNewsListRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> storeUseCase =
                new BaseRefreshPresenter<>(repository, subscribeScheduler, observeScheduler);
        storeUseCase.addProcessor(new UploadVideoCardInjector());
        storeUseCase.addProcessor(new AdAndLiveFilter());

        return storeUseCase;
    }

    public PagedLoadPresenter<Card> createListPresenter(
            ChannelNewsListRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        PagedLoadPresenter<Card> pagedLoadPresenter = new PagedLoadPresenter<>(repository, subscribeScheduler, observeScheduler);
        pagedLoadPresenter.addProcessor(new UploadVideoCardInjector());
        pagedLoadPresenter.addProcessor(new AdAndLiveFilter());

        return pagedLoadPresenter;
    }

    public BaseCardFeedPresenter createCardPresenter(
            ChannelNewsListRepository repository,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler
    ) {
        BaseCardFeedPresenter baseCardFeedPresenter = new BaseCardFeedPresenter(repository, subscribeScheduler, observeScheduler);
        baseCardFeedPresenter.addProcessor(new UploadVideoCardInjector());
        baseCardFeedPresenter.addProcessor(new AdAndLiveFilter());

        return baseCardFeedPresenter;
    }

    public StoreResetUseCase createCacheStore(
            ChannelNewsListRepository repository,
            Scheduler scheduler
    ) {
        // One scheduler fills both slots of the store use case, as in createSyncStore.
        return new StoreResetUseCase(repository, scheduler, scheduler);
    }

    public StoreDrainUseCase createSyncStore(
            ChannelNewsListRepository repository,
            Scheduler scheduler
    ) {
        return new StoreDrainUseCase(repository, scheduler, scheduler);
    }

    public CardFinder createStatsRecorder() {
        // Each call returns a new CardFinder, and the module keeps no reference to it.
        return new CardFinder();
    }
}
