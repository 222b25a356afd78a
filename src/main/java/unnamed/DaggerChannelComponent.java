/*
 * Dependency graph for one channel screen. The Builder collects the modules, initialize wires the
 * providers in dependency order, and inject pushes the channel presenter, the recycler view and
 * the adapter into a ChannelFragment. Every provider is wrapped in DoubleCheck, so each dependency
 * is built once, lazily on its first get(), and then shared inside this component. initialize
 * constructs nothing itself; the first inject triggers the whole chain down to the coordinator and
 * schedulers. One ChannelRefreshCoordinator instance is shared by the use cases, the flush task
 * and every sub-presenter.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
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

public final class DaggerChannelComponent implements ChannelComponent {
    /**
     * Channel data from ChannelModule. It feeds every transformer set and the channel presenter.
     */
    private Provider<ChannelData> channelDataProvider;
    private Provider<ChannelRefreshControl> channelStateFactory;
    private Provider<ChannelNewsListRequester> channelStoreFactory;
    private Provider<ChannelNewsListFetcher> channelModelFactory;
    private Provider<CardFinder> fmModelFactory;
    /**
     * The single coordinator built from the four providers above and shared by all presenters, use
     * cases and the flush task.
     */
    private Provider<ChannelRefreshCoordinator> channelApiProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private Provider<CacheFlushUseCase> cacheFlushUseCaseProvider;
    private Provider<Scheduler> uiSchedulerProvider;
    private Provider<StoreResetUseCase> storeResetUseCaseProvider;
    private Provider<StoreDrainUseCase> storeDrainUseCaseProvider;
    private Provider<ImpressionReporter> impressionReporterProvider;
    private Provider<CacheFlushTask> cacheFlushTaskProvider;
    /**
     * Holds the CardBatch transformer set used by CardListPresenter3.
     */
    private Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> cardTransformersProvider;
    private Provider<CardListPresenter3> cardListPresenterProvider;
    /**
     * ChannelItem transformers from SubscribeTransformersFactory, shared by
     * ChannelItemListPresenter and ChannelCardPresenter.
     */
    private Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> channelItemTransformersProvider;
    private Provider<ChannelItemListPresenter> channelItemListPresenterProvider;
    /**
     * ChannelItem transformers from FeedTransformersFactory, used only by ChannelItemPresenter.
     */
    private Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> channelItemListTransformersProvider;
    private Provider<ChannelItemPresenter> channelItemPresenterProvider;
    /**
     * Holds the CardResult transformer set used by CardPresenter3.
     */
    private Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> cardListTransformersProvider;
    private Provider<CardPresenter3> cardPresenterProvider;
    /**
     * Produces the ChannelCardPresenter through PresenterFactory.
     */
    private Provider<ChannelCardPresenter> presenterFactoryProvider;
    private Provider<FmRefreshPresenter> fmRefreshPresenterProvider;
    private Provider<FmChannelPresenter> fmChannelPresenterProvider;
    private Provider<Context> contextProvider;
    private Provider<RefreshData> refreshDataProvider;
    /**
     * AdActionHandler2 built from the context and the channel presenter.
     */
    private Provider<AdActionHandler2> dataManager;
    /**
     * AdCardPresenter built from the refresh data, the context and the ad action handler.
     */
    private Provider<AdCardPresenter> cacheManager;
    private Provider<CardExposureListener> listConfig;
    /**
     * CardListAdapter2 shared by the recycler view and the fragment.
     */
    private Provider<CardListAdapter2> listPresenterProvider;
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    private Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    private Provider<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * Only Builder.build calls this, after making sure all three modules are non-null.
     */
    private DaggerChannelComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory receives a field's current value, so a provider field must be
     * assigned before any later factory takes it. A consumer created first would capture null.
     */
    private void initialize(final Builder builder) {
        // Channel data comes from the required appModule, so builder.appModule is never null here.
        this.channelDataProvider =
                DoubleCheck.provider(ChannelDataFactory.create(builder.appModule));
        this.channelStateFactory =
                DoubleCheck.provider(ChannelRefreshControlProvider.getInstance());
        this.channelStoreFactory =
                DoubleCheck.provider(ChannelStoreProvider.getInstance());
        this.channelModelFactory =
                DoubleCheck.provider(ChannelStateProvider.getInstance());
        this.fmModelFactory =
                DoubleCheck.provider(FmModelProvider.getInstance());
        // Depends on four single-instance providers, so the coordinator and each of its inputs are
        // built once per component.
        this.channelApiProvider =
                DoubleCheck.provider(
                        ChannelRefreshCoordinatorFactory.create(
                                channelStateFactory,
                                channelStoreFactory,
                                channelModelFactory,
                                fmModelFactory));
        // The schedulers come from featureModule, which build() defaults to a new NetworkModule.
        this.ioSchedulerProvider =
                DoubleCheck.provider(IoSchedulerFactory.create(builder.featureModule));
        // The use cases and tasks below all take the same coordinator provider and therefore share
        // one coordinator.
        this.cacheFlushUseCaseProvider =
                DoubleCheck.provider(
                        CacheFlushUseCaseFactory.create((Provider) channelApiProvider, ioSchedulerProvider));
        this.uiSchedulerProvider =
                DoubleCheck.provider(UiSchedulerFactory.create(builder.featureModule));
        this.storeResetUseCaseProvider =
                DoubleCheck.provider(
                        StoreResetUseCaseFactory.create(
                                (Provider) channelApiProvider, uiSchedulerProvider, ioSchedulerProvider));
        this.storeDrainUseCaseProvider =
                DoubleCheck.provider(
                        StoreDrainUseCaseFactory.create(
                                (Provider) channelApiProvider, uiSchedulerProvider, ioSchedulerProvider));
        this.impressionReporterProvider =
                DoubleCheck.provider(
                        ImpressionReporterFactory.create(ioSchedulerProvider));
        this.cacheFlushTaskProvider =
                DoubleCheck.provider(
                        CacheFlushTaskFactory.create((Provider) channelApiProvider, ioSchedulerProvider));
        // Transformer sets are built from transformerModule with this channel's data, so each one
        // is created once per component for one channel.
        this.cardTransformersProvider =
                DoubleCheck.provider(
                        CardBatchTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        // Lazily built; its transformers are resolved during its first get().
        this.cardListPresenterProvider =
                DoubleCheck.provider(
                        CardListPresenterFactory3.of(
                                channelApiProvider,
                                ioSchedulerProvider,
                                uiSchedulerProvider,
                                cardTransformersProvider));
        // This set serves two presenters, and through DoubleCheck both receive the same set
        // instance.
        this.channelItemTransformersProvider =
                DoubleCheck.provider(
                        SubscribeTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        this.channelItemListPresenterProvider =
                DoubleCheck.provider(
                        ChannelItemListPresenterFactory.of(
                                channelApiProvider,
                                ioSchedulerProvider,
                                uiSchedulerProvider,
                                channelItemTransformersProvider));
        this.channelItemListTransformersProvider =
                DoubleCheck.provider(
                        FeedTransformersFactory.create(
                                builder.transformerModule, channelDataProvider));
        this.channelItemPresenterProvider =
                DoubleCheck.provider(
                        ChannelItemPresenterFactory.of(
                                channelApiProvider,
                                ioSchedulerProvider,
                                uiSchedulerProvider,
                                channelItemListTransformersProvider));
        this.cardListTransformersProvider =
                DoubleCheck.provider(
                        CardTransformersFactory2.create(
                                builder.transformerModule, channelDataProvider));
        this.cardPresenterProvider =
                DoubleCheck.provider(
                        CardPresenterFactory2.of(
                                channelApiProvider,
                                ioSchedulerProvider,
                                uiSchedulerProvider,
                                cardListTransformersProvider));
        this.presenterFactoryProvider =
                DoubleCheck.provider(
                        PresenterFactory.of(
                                channelApiProvider,
                                uiSchedulerProvider,
                                ioSchedulerProvider,
                                channelItemTransformersProvider));
        // Combines the five sub-presenters; since each is DoubleCheck-scoped, it gets the same
        // instances as any other consumer in this component.
        this.fmRefreshPresenterProvider =
                DoubleCheck.provider(
                        FmRefreshPresenterFactory.of(
                                cardListPresenterProvider,
                                channelItemListPresenterProvider,
                                channelItemPresenterProvider,
                                cardPresenterProvider,
                                presenterFactoryProvider));
        // Top-level channel presenter; the same instance goes to the fragment, the ad action
        // handler and the list adapter.
        this.fmChannelPresenterProvider =
                DoubleCheck.provider(
                        FmChannelPresenterFactory.of(
                                channelDataProvider,
                                cacheFlushUseCaseProvider,
                                storeResetUseCaseProvider,
                                storeDrainUseCaseProvider,
                                impressionReporterProvider,
                                cacheFlushTaskProvider,
                                fmRefreshPresenterProvider));
        // ChannelModule holds the fragment's context and channel data, and the context and refresh
        // data come from it.
        this.contextProvider =
                DoubleCheck.provider(ChannelContextFactory.create(builder.appModule));
        this.refreshDataProvider =
                DoubleCheck.provider(ChannelRefreshDataFactory.create(builder.appModule));
        // The ad action handler needs the channel presenter, so resolving it builds the whole
        // presenter chain first.
        this.dataManager =
                DoubleCheck.provider(
                        AdActionHandlerProvider.create(contextProvider, (Provider) fmChannelPresenterProvider));
        this.cacheManager =
                DoubleCheck.provider(
                        AdCardPresenterProvider.create(
                                refreshDataProvider, contextProvider, dataManager));
        // Exposure listener from a stateless shared factory.
        this.listConfig =
                DoubleCheck.provider(CardExposureListenerFactory.getInstance());
        // The adapter takes the ad card presenter, the exposure listener and the channel
        // presenter.
        this.listPresenterProvider =
                DoubleCheck.provider(
                        CardListAdapterProvider.of(
                                cacheManager, listConfig, (Provider) fmChannelPresenterProvider));
        // The layout manager and the item decoration are both created from the context.
        this.layoutManagerProvider =
                DoubleCheck.provider(NewsLayoutManagerProvider.create(contextProvider));
        // The item animator comes from a stateless shared factory.
        this.itemAnimatorProvider =
                DoubleCheck.provider(NewsItemAnimatorProvider.getInstance());
        this.itemDecorationProvider =
                DoubleCheck.provider(NewsItemDecorationProvider.create(contextProvider));
        // The recycler view gets the same DoubleCheck-scoped adapter that inject later hands to
        // the fragment.
        this.recyclerViewProvider =
                DoubleCheck.provider(
                        NewsRecyclerViewProvider.create(
                                contextProvider,
                                (Provider) listPresenterProvider,
                                layoutManagerProvider,
                                itemAnimatorProvider,
                                itemDecorationProvider));
    }

    @Override
    public void inject(ChannelFragment fragment) {
        injectChannelFragment(fragment);
    }

    /**
     * Injects in a fixed order: presenter, recycler view, adapter. Building the recycler view
     * already builds the adapter, so the adapter get that follows returns that same instance.
     */
    private ChannelFragment injectChannelFragment(ChannelFragment fragment) {
        BaseNormalChannelFragmentInjector.injectPresenter(fragment, fmChannelPresenterProvider.get());
        BaseNormalChannelFragmentInjector.injectRecyclerView(fragment, recyclerViewProvider.get());
        BaseNormalChannelFragmentInjector.injectAdapter(fragment, listPresenterProvider.get());
        return fragment;
    }

    /**
     * Collects the modules. Only ChannelModule is required; the other two get defaults.
     */
    public static final class Builder {
        private ChannelModule appModule;
        private NetworkModule featureModule;
        private LiveMarkingTransformerModule transformerModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming ChannelModule's canonical class name if setAppModule
         * was never called.
         */
        public ChannelComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(ChannelModule.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setter for these two modules, so the first build creates defaults
            // and a repeated build on the same Builder reuses them.
            if (featureModule == null) {
                this.featureModule = new NetworkModule();
            }
            if (transformerModule == null) {
                this.transformerModule = new LiveMarkingTransformerModule();
            }
            return new DaggerChannelComponent(this);
        }

        public Builder setAppModule(ChannelModule appModule) {
            // A null argument fails here right away with a NullPointerException instead of later
            // in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
