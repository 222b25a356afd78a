package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Object graph for one ChannelFragment. initialize wires every provider once, and inject() reads
 * the presenter, recycler view and adapter from those providers.
 */
public final class DaggerChannelComponent implements ChannelComponent {
    private ids<ChannelData> channelDataProvider;
    private ids<ChannelRefreshControl> channelStateFactory;
    private ids<ChannelNewsListRequester> channelStoreFactory;
    private ids<ChannelNewsListFetcher> channelModelFactory;
    private ids<CardFinder> fmModelFactory;
    private ids<ChannelRefreshCoordinator> channelApiProvider;
    private ids<Scheduler> ioSchedulerProvider;
    private ids<CacheFlushUseCase> cacheFlushUseCaseProvider;
    private ids<Scheduler> uiSchedulerProvider;
    private ids<StoreResetUseCase> storeResetUseCaseProvider;
    private ids<StoreDrainUseCase> storeDrainUseCaseProvider;
    private ids<ImpressionReporter> impressionReporterProvider;
    private ids<CacheFlushTask> cacheFlushTaskProvider;
    private ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> cardTransformersProvider;
    private ids<CardListPresenter3> cardListPresenterProvider;
    private ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> channelItemTransformersProvider;
    private ids<ChannelItemListPresenter> channelItemListPresenterProvider;
    private ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> channelItemListTransformersProvider;
    private ids<ChannelItemPresenter> channelItemPresenterProvider;
    private ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> cardListTransformersProvider;
    private ids<CardPresenter3> cardPresenterProvider;
    private ids<ChannelCardPresenter> presenterFactoryProvider;
    private ids<FmRefreshPresenter> fmRefreshPresenterProvider;
    private ids<FmChannelPresenter> fmChannelPresenterProvider;
    private ids<Context> contextProvider;
    private ids<RefreshData> refreshDataProvider;
    private ids<AdActionHandler2> dataManager;
    private ids<AdCardPresenter> cacheManager;
    private ids<CardExposureListener> listConfig;
    private ids<CardListAdapter2> listPresenterProvider;
    private ids<RecyclerView.LayoutManager> layoutManagerProvider;
    private ids<RecyclerView.ItemAnimator> itemAnimatorProvider;
    private ids<RecyclerView.ItemDecoration> itemDecorationProvider;
    private ids<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * Reachable only through Builder.build(), which guarantees that appModule is set and fills in
     * the other two modules.
     */
    private DaggerChannelComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory keeps the provider references it is given, so a provider
     * must be assigned before any later line passes it on. A field that is still null at that
     * point would stay null inside the factory.
     */
    private void initialize(final Builder builder) {
        // Channel data comes from appModule. It feeds all four transformer sets and the FM channel
        // presenter.
        this.channelDataProvider =
                ibx.a(ChannelDataFactory.create(builder.appModule));
        this.channelStateFactory =
                ibx.a(ChannelRefreshControlProvider.getInstance());
        this.channelStoreFactory =
                ibx.a(ChannelStoreProvider.getInstance());
        this.channelModelFactory =
                ibx.a(ChannelStateProvider.getInstance());
        this.fmModelFactory =
                ibx.a(FmModelProvider.getInstance());
        // Built from the four providers assigned above, so those lines must stay ahead of this
        // one.
        this.channelApiProvider =
                ibx.a(
                        ChannelRefreshCoordinatorFactory.create(
                                channelStateFactory,
                                channelStoreFactory,
                                channelModelFactory,
                                fmModelFactory));
        // Both schedulers come from featureModule, which build() defaults to a new NetworkModule.
        this.ioSchedulerProvider =
                ibx.a(IoSchedulerFactory.create(builder.featureModule));
        // This and the next three use cases plus the cache flush task all take channelApiProvider,
        // so it must already be assigned.
        this.cacheFlushUseCaseProvider =
                ibx.a(
                        CacheFlushUseCaseFactory.of((ids) channelApiProvider, ioSchedulerProvider));
        this.uiSchedulerProvider =
                ibx.a(UiSchedulerFactory.create(builder.featureModule));
        this.storeResetUseCaseProvider =
                ibx.a(
                        StoreResetUseCaseFactory.of(
                                (ids) channelApiProvider, uiSchedulerProvider, ioSchedulerProvider));
        this.storeDrainUseCaseProvider =
                ibx.a(
                        StoreDrainUseCaseFactory.of(
                                (ids) channelApiProvider, uiSchedulerProvider, ioSchedulerProvider));
        this.impressionReporterProvider =
                ibx.a(
                        ChannelSchedulerFactory.create(builder.appModule, ioSchedulerProvider));
        this.cacheFlushTaskProvider =
                ibx.a(
                        CacheFlushTaskFactory.of((ids) channelApiProvider, ioSchedulerProvider));
        // There are four transformer sets, each built from transformerModule and the channel data.
        // The CardBatch set goes to the card list presenter, the ChannelItem sets go to three
        // presenters, and the CardResult set goes to the card presenter.
        this.cardTransformersProvider =
                ibx.a(
                        CardBatchTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        this.cardListPresenterProvider =
                ibx.a(
                        CardListPresenterFactory3.of(
                                channelApiProvider,
                                uiSchedulerProvider,
                                ioSchedulerProvider,
                                cardTransformersProvider));
        this.channelItemTransformersProvider =
                ibx.a(
                        ChannelItemTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        this.channelItemListPresenterProvider =
                ibx.a(
                        ChannelItemListPresenterFactory.of(
                                channelApiProvider,
                                uiSchedulerProvider,
                                ioSchedulerProvider,
                                channelItemTransformersProvider));
        this.channelItemListTransformersProvider =
                ibx.a(
                        ChannelItemListTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        this.channelItemPresenterProvider =
                ibx.a(
                        ChannelItemPresenterFactory.of(
                                channelApiProvider,
                                uiSchedulerProvider,
                                ioSchedulerProvider,
                                channelItemListTransformersProvider));
        this.cardListTransformersProvider =
                ibx.a(
                        CardResultTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        this.cardPresenterProvider =
                ibx.a(
                        CardPresenterFactory2.of(
                                channelApiProvider,
                                uiSchedulerProvider,
                                ioSchedulerProvider,
                                cardListTransformersProvider));
        // Uses channelItemTransformersProvider, the same provider given to the channel item list
        // presenter, not channelItemListTransformersProvider.
        this.presenterFactoryProvider =
                ibx.a(
                        PresenterFactory.of(
                                channelApiProvider,
                                uiSchedulerProvider,
                                ioSchedulerProvider,
                                channelItemTransformersProvider));
        // Needs all five presenter providers above, passed in this argument order.
        this.fmRefreshPresenterProvider =
                ibx.a(
                        FmRefreshPresenterFactory.of(
                                cardListPresenterProvider,
                                channelItemListPresenterProvider,
                                channelItemPresenterProvider,
                                cardPresenterProvider,
                                presenterFactoryProvider));
        // Top of the presenter chain. The ad action handler and the list adapter below also take
        // this provider.
        this.fmChannelPresenterProvider =
                ibx.a(
                        FmChannelPresenterFactory.of(
                                channelDataProvider,
                                cacheFlushUseCaseProvider,
                                storeResetUseCaseProvider,
                                storeDrainUseCaseProvider,
                                impressionReporterProvider,
                                cacheFlushTaskProvider,
                                fmRefreshPresenterProvider));
        // Both the context and the refresh data come from appModule. Several later providers need
        // the context.
        this.contextProvider =
                ibx.a(ContextFactory2.create(builder.appModule));
        this.refreshDataProvider =
                ibx.a(RefreshDataFactory2.create(builder.appModule));
        this.dataManager =
                ibx.a(
                        AdActionHandlerProvider.create(contextProvider, (ids) fmChannelPresenterProvider));
        this.cacheManager =
                ibx.a(
                        AdCardPresenterFactory.create(
                                refreshDataProvider, contextProvider, dataManager));
        this.listConfig =
                ibx.a(CardExposureListenerFactory.getInstance());
        this.listPresenterProvider =
                ibx.a(
                        CardListAdapterProvider.of(
                                cacheManager, listConfig, (ids) fmChannelPresenterProvider));
        this.layoutManagerProvider =
                ibx.a(LayoutManagerProvider.create(contextProvider));
        this.itemAnimatorProvider =
                ibx.a(NewsItemAnimatorProvider.getInstance());
        this.itemDecorationProvider =
                ibx.a(NewsItemDecorationProvider.create(contextProvider));
        // Takes the adapter provider, so listPresenterProvider must be assigned before this line.
        this.recyclerViewProvider =
                ibx.a(
                        NewsRecyclerViewProvider.create(
                                contextProvider,
                                (ids) listPresenterProvider,
                                layoutManagerProvider,
                                itemAnimatorProvider,
                                itemDecorationProvider));
    }

    @Override
    public void inject(ChannelFragment fragment) {
        injectChannelFragment(fragment);
    }

    /**
     * Sets the presenter, then the recycler view, then the adapter, each read from its provider at
     * injection time.
     */
    private ChannelFragment injectChannelFragment(ChannelFragment fragment) {
        BaseNormalChannelFragmentInjector.injectPresenter(fragment, fmChannelPresenterProvider.b());
        BaseNormalChannelFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.b());
        BaseNormalChannelFragmentInjector.injectAdapter(fragment, listPresenterProvider.b());
        return fragment;
    }

    public static final class Builder {
        private ChannelModule appModule;
        private NetworkModule featureModule;
        private ChannelTransformerModule2 transformerModule;

        private Builder() {
        }

        /**
         * appModule is the only required module, and build() throws IllegalStateException without
         * it. The other two modules fall back to default instances.
         */
        public ChannelComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(ChannelModule.class.getCanonicalName() + " must be set");
            }
            // Builder has no setter for featureModule or transformerModule, so build() always uses
            // these defaults.
            if (featureModule == null) {
                this.featureModule = new NetworkModule();
            }
            if (transformerModule == null) {
                this.transformerModule = new ChannelTransformerModule2();
            }
            return new DaggerChannelComponent(this);
        }

        /**
         * Must be called before build(). A later call replaces the module set earlier.
         */
        public Builder setAppModule(ChannelModule appModule) {
            this.appModule = icb.a(appModule);
            return this;
        }
    }
}
