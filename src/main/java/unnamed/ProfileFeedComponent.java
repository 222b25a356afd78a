/*
 * Hand-wired dependency graph for the profile feed screen: initialize turns three modules from the
 * Builder into a chain of providers, running from profile params and a CardListRepository, through
 * three list presenters and BProfileFeedPresenter, to the adapter and NewsRecyclerViewV2. Each
 * provider is wrapped in DoubleCheck, so every node is created once per component and then shared
 * by everything that depends on it. onCardView pulls the presenter, list view and adapter and
 * writes them into a ProfileFeedFragment. ProfileFeedFragment builds a new component, and so a new
 * graph, each time it creates its view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ProfileFeedComponent implements CardViewListener {
    private Provider<ProfileFeedParams> profileParamsProvider;
    private Provider<AppModule> appModuleProvider;
    private Provider<CardFinder> profileApiProvider;
    /**
     * One cached CardListRepository feeds all three list presenters and both store use cases,
     * since each of them receives this same provider.
     */
    private Provider<CardListRepository> profileRepositoryProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private Provider<Scheduler> mainSchedulerProvider;
    private Provider<Set<ObservableTransformer<CardListData, CardListData>>> feedTransformersProvider;
    private Provider<CardListPresenter> refreshPresenterDepsProvider;
    private Provider<Set<ObservableTransformer<CardListData, CardListData>>> refreshTransformersProvider;
    private Provider<RefreshCardListPresenter> refreshPresenterProvider;
    private Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> refreshListTransformersProvider;
    private Provider<HotCardListPresenter> refreshListPresenterProvider;
    private Provider<BProfileFeedRefreshPresenter> refreshPresenterFactoryProvider;
    private Provider<StoreResetUseCase> feedRepositoryProvider;
    private Provider<StoreDrainUseCase> feedCacheProvider;
    /**
     * The cached BProfileFeedPresenter: the same instance goes to the fragment and, through raw
     * casts, to the ad action handler and the card list adapter.
     */
    private Provider<BProfileFeedPresenter> profilePresenterProvider;
    private Provider<Context> contextProvider;
    private Provider<RefreshData> refreshDataProvider;
    private Provider<AdActionHandler2> cardAdapterProvider;
    private Provider<AdCardPresenter> adapterFactoryProvider;
    private Provider<CardExposureListener> emptyViewProvider;
    private Provider<CardListAdapter2> recyclerAdapterProvider;
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    private Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
    private Provider<NewsRecyclerViewV2> newsListViewProvider;

    /**
     * Private, so instances come only from Builder.build, which ensures profileModule is set and
     * fills in the other two modules.
     */
    private ProfileFeedComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the provider objects passed to it, so a field must be
     * assigned before any later line reads it. Moving a line above its dependencies would hand a
     * null provider to that factory.
     */
    private void initialize(final Builder builder) {
        this.profileParamsProvider = DoubleCheck.provider(ProfileFeedParamsFactory.create(builder.profileModule));
        this.appModuleProvider = DoubleCheck.provider(AppModuleFactory.getInstance());
        this.profileApiProvider = DoubleCheck.provider(ProfileViewStateFactory.create(builder.profileModule));
        // The repository is built from the AppModule singleton and the CardFinder that the profile
        // module supplies.
        this.profileRepositoryProvider = DoubleCheck.provider(CardListRepositoryFactory.create(appModuleProvider, profileApiProvider));
        this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.networkModule));
        this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.networkModule));
        this.feedTransformersProvider = DoubleCheck.provider(CardListDataTransformersFactory.create(builder.cardListTransformersModule));
        // The three presenters share the repository and both schedulers, but each gets its own
        // transformer set from cardListTransformersModule: CardListData sets for the first two and
        // a CardResult<Card> set for the third.
        this.refreshPresenterDepsProvider = DoubleCheck.provider(CardListPresenterFactory.create(profileRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider, feedTransformersProvider));
        this.refreshTransformersProvider = DoubleCheck.provider(CardListTransformersFactory.create(builder.cardListTransformersModule));
        this.refreshPresenterProvider = DoubleCheck.provider(RefreshCardListPresenterFactory.create(profileRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider, refreshTransformersProvider));
        this.refreshListTransformersProvider = DoubleCheck.provider(CardTransformersFactory.create(builder.cardListTransformersModule));
        this.refreshListPresenterProvider = DoubleCheck.provider(HotCardListPresenterFactory.create(profileRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider, refreshListTransformersProvider));
        // Combines the three list presenters in the order BProfileFeedRefreshPresenterFactory
        // expects: CardListPresenter, RefreshCardListPresenter, HotCardListPresenter.
        this.refreshPresenterFactoryProvider = DoubleCheck.provider(BProfileFeedRefreshPresenterFactory.create(refreshPresenterDepsProvider, refreshPresenterProvider, refreshListPresenterProvider));
        // The raw Provider cast lets the repository provider pass where the factory declares a
        // different type parameter; the same cast is used below for the presenter and adapter
        // providers.
        this.feedRepositoryProvider = DoubleCheck.provider(StoreResetUseCaseFactory.create((Provider) profileRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.feedCacheProvider = DoubleCheck.provider(StoreDrainUseCaseFactory.create((Provider) profileRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
        // Depends on the params, the refresh presenter and both store use cases, so those four
        // lines must stay above this one.
        this.profilePresenterProvider = DoubleCheck.provider(BProfileFeedPresenterFactory.create(profileParamsProvider, refreshPresenterFactoryProvider, feedRepositoryProvider, feedCacheProvider));
        this.contextProvider = DoubleCheck.provider(ProfileContextFactory.create(builder.profileModule));
        // The refresh data needs both the profile module and the already cached params provider.
        this.refreshDataProvider = DoubleCheck.provider(ProfileRefreshDataFactory.create(builder.profileModule, profileParamsProvider));
        // The ad action handler receives the same cached profile presenter that the fragment later
        // gets.
        this.cardAdapterProvider = DoubleCheck.provider(AdActionHandlerProvider.create(contextProvider, (Provider) profilePresenterProvider));
        this.adapterFactoryProvider = DoubleCheck.provider(AdCardPresenterProvider.create(refreshDataProvider, contextProvider, cardAdapterProvider));
        this.emptyViewProvider = DoubleCheck.provider(CardExposureListenerFactory.getInstance());
        // The card list adapter combines the ad card presenter, the exposure listener and the
        // profile presenter.
        this.recyclerAdapterProvider = DoubleCheck.provider(CardListAdapterProvider.of(adapterFactoryProvider, emptyViewProvider, (Provider) profilePresenterProvider));
        this.layoutManagerProvider = DoubleCheck.provider(HotLayoutManagerFactory.create(contextProvider));
        this.itemAnimatorProvider = DoubleCheck.provider(CardItemAnimatorFactory.create());
        this.itemDecorationProvider = DoubleCheck.provider(HotItemDecorationFactory.create(contextProvider));
        // Built last because it needs the adapter, layout manager, item animator and decoration,
        // all of which come from the same Context.
        this.newsListViewProvider = DoubleCheck.provider(NewsRecyclerViewProvider.create(contextProvider, (Provider) recyclerAdapterProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
    }

    @Override
    public void onCardView(ProfileFeedFragment fragment) {
        injectFragment(fragment);
    }

    private ProfileFeedFragment injectFragment(ProfileFeedFragment fragment) {
        // get on these DoubleCheck providers returns the instance cached in this component, so the
        // adapter injected below is the same object the list view was built with.
        ProfileFeedInjector.injectPresenter(fragment, profilePresenterProvider.get());
        ProfileFeedInjector.injectFooterPresenter(fragment, newsListViewProvider.get());
        ProfileFeedInjector.injectAdapter(fragment, recyclerAdapterProvider.get());
        return fragment;
    }

    public static final class Builder {
        private ProfileModule profileModule;
        private NetworkModule networkModule;
        private CardListTransformersModule cardListTransformersModule;

        private Builder() {
        }

        public CardViewListener build() {
            if (profileModule == null) {
                // profileModule has no default, so build fails fast without it.
                throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                // This Builder has no setters for networkModule or cardListTransformersModule, so
                // build always creates new default instances of both.
                this.networkModule = new NetworkModule();
            }
            if (cardListTransformersModule == null) {
                this.cardListTransformersModule = new CardListTransformersModule();
            }
            return new ProfileFeedComponent(this);
        }

        public Builder setProfileModule(ProfileModule profileModule) {
            // Null is rejected here at set time rather than later in build.
            this.profileModule = Preconditions.checkNotNull(profileModule);
            return this;
        }
    }
}
