/*
 * Assembles the push-news screen's object graph and injects it into PushNewsFragment. initialize
 * wraps every factory in DoubleCheck, so each binding is built at most once per component, on its
 * first get(), and then shared. For example, the one RefreshData feeds all three transformer sets
 * and the ad card presenter, and the one repository feeds the three history presenters and both
 * store use cases. Nothing is constructed during initialize; the objects are created when inject()
 * calls get() on the presenter, recycler view and adapter providers, which pulls their
 * dependencies in turn. A new component gives a new, unshared graph.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class DaggerPushNewsComponent implements PushNewsComponent {
  /**
   * Task loader behind the repository; built from a static factory instance, so it needs no
   * module.
   */
  private Provider<PushHistoryTaskLoader> pushServiceProvider;

  private Provider<CardFinder> listAdapterProvider;

  private Provider<PushHistoryRepository> repositoryProvider;

  /**
   * Article set, the one with BaseErrorHandler; consumed only by the detail presenter.
   */
  private Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> transformerSetProvider;

  /**
   * One io scheduler shared by all presenters and use cases of this component.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  /**
   * The single RefreshData for this component, derived from the module's PushNewsListData.
   */
  private Provider<RefreshData> refreshDataProvider;

  private Provider<PushHistoryDetailPresenter> pushLoaderProvider;

  /**
   * Has the same element type as transformerSetProvider but holds the set from
   * createPushTransformers, for the list presenter; only the field keeps the two apart.
   */
  private Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> refreshTransformerSetProvider;

  private Provider<PushHistoryListPresenter> pagingSourceProvider;

  /**
   * CardResult set for the card presenter.
   */
  private Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> cardTransformerSetProvider;

  private Provider<PushHistoryCardPresenter> pushInteractorProvider;

  private Provider<PushNewsListRefreshPresenter> refreshPresenterProvider;

  private Provider<StoreResetUseCase> loadPresenterProvider;

  private Provider<StoreDrainUseCase> pagePresenterProvider;

  private Provider<PushNewsListData> listDataProvider;

  /**
   * The screen's main presenter; it is also handed raw to the ad action handler and the card list
   * adapter, which therefore share this one instance.
   */
  private Provider<PushNewsListPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<AdActionHandler2> viewBinderProvider;

  private Provider<AdCardPresenter> adapterProvider;

  private Provider<CardExposureListener> viewHolderFactoryProvider;

  /**
   * The adapter that the fragment receives as recyclerHelper; the recycler view provider gets the
   * same instance.
   */
  private Provider<CardListAdapter2> layoutProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  /**
   * Built last, from the context, adapter, layout manager, item animator and item decoration
   * providers.
   */
  private Provider<NewsRecyclerViewV2> recyclerViewProvider;

  /**
   * Private; instances come only from Builder.build(), after the module checks.
   */
  private DaggerPushNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before a later line passes it to another
   * factory, or that factory would capture a null provider.
   */
  private void initialize(final Builder builder) {
    this.listDataProvider = DoubleCheck.provider(PushNewsListDataFactory.create(builder.module));
    this.pushServiceProvider = DoubleCheck.provider(PushHistoryTaskLoaderFactory.getInstance());
    this.listAdapterProvider = DoubleCheck.provider(PushNewsAdapterFactory.create(builder.module));
    // Needs pushServiceProvider and listAdapterProvider, which the two lines above have just
    // assigned.
    this.repositoryProvider = DoubleCheck.provider(PushHistoryDataSourceFactory.create(pushServiceProvider, listAdapterProvider));
    this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.networkModule));
    this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.networkModule));
    this.refreshDataProvider = DoubleCheck.provider(PushNewsRefreshDataFactory.create(builder.module));
    this.transformerSetProvider = DoubleCheck.provider(ArticleTransformerSetFactory.create(builder.transformersModule, refreshDataProvider));
    // Each of the three history presenters gets the same repository and schedulers but a different
    // transformer set: article here, push at the list presenter, card at the card presenter.
    this.pushLoaderProvider = DoubleCheck.provider(PushHistoryDetailPresenterFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformerSetProvider));
    this.refreshTransformerSetProvider = DoubleCheck.provider(RefreshTransformerSetFactory.create(builder.transformersModule, refreshDataProvider));
    this.pagingSourceProvider = DoubleCheck.provider(PushHistoryListPresenterFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, refreshTransformerSetProvider));
    this.cardTransformerSetProvider = DoubleCheck.provider(CardTransformerSetFactory.create(builder.transformersModule, refreshDataProvider));
    this.pushInteractorProvider = DoubleCheck.provider(PushNewsInteractorFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, cardTransformerSetProvider));
    // Depends on all three presenters above, so it must come after them.
    this.refreshPresenterProvider = DoubleCheck.provider(PushNewsListRefreshPresenterFactory.create(pushLoaderProvider, pagingSourceProvider, pushInteractorProvider));
    // The raw Provider cast drops the generic check on the repository's type for this factory; the
    // reset and drain use cases share the one repository.
    this.loadPresenterProvider = DoubleCheck.provider(StoreResetUseCaseFactory.create((Provider) repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.pagePresenterProvider = DoubleCheck.provider(StoreDrainUseCaseFactory.create((Provider) repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    // Combines list data, the refresh presenter and both use cases; later lines depend on
    // presenterProvider, so it must be set first.
    this.presenterProvider = DoubleCheck.provider(PushNewsListPresenterFactory.create(listDataProvider, refreshPresenterProvider, loadPresenterProvider, pagePresenterProvider));
    this.contextProvider = DoubleCheck.provider(PushNewsContextFactory.create(builder.module));
    // Ad actions are routed to the main presenter instance and built with the shared context.
    this.viewBinderProvider = DoubleCheck.provider(AdActionHandlerProvider.create(contextProvider, (Provider) presenterProvider));
    // The ad card presenter also reads the shared RefreshData.
    this.adapterProvider = DoubleCheck.provider(AdCardPresenterProvider.create(refreshDataProvider, contextProvider, viewBinderProvider));
    this.viewHolderFactoryProvider = DoubleCheck.provider(CardExposureListenerFactory.getInstance());
    this.layoutProvider = DoubleCheck.provider(CardListAdapterProvider.of(adapterProvider, viewHolderFactoryProvider, (Provider) presenterProvider));
    this.layoutManagerProvider = DoubleCheck.provider(NewsLayoutManagerProvider.create(contextProvider));
    this.itemAnimatorProvider = DoubleCheck.provider(NewsItemAnimatorProvider.getInstance());
    this.itemDecorationProvider = DoubleCheck.provider(NewsItemDecorationProvider.create(contextProvider));
    // The layout provider is cast raw, so the view receives the same adapter instance that inject
    // later hands to the fragment.
    this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewProvider.create(contextProvider, (Provider) layoutProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
  }

  @Override
  public void inject(PushNewsFragment fragment) {
    injectPushNewsFragment(fragment);
  }

  private PushNewsFragment injectPushNewsFragment(PushNewsFragment instance) {
    // Getting the presenter first builds its whole chain: list data, the repository, the three
    // presenters and the use cases.
    PushNewsFragmentInjector.injectPresenter(instance, presenterProvider.get());
    // Building the recycler view creates the adapter through DoubleCheck, so the get() on the next
    // line returns that same adapter and builds nothing new.
    PushNewsFragmentInjector.injectViewController(instance, recyclerViewProvider.get());
    PushNewsFragmentInjector.injectRecyclerHelper(instance, layoutProvider.get());
    return instance;
  }

  /**
   * Only PushNewsModule can be supplied; the network and transformer modules have no setter, so
   * build() creates them each time.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private PushNewsModule module;

    private PushNewsTransformersModule transformersModule;

    private Builder() {
    }

    public PushNewsComponent build() {
      // Context, list data and RefreshData all come from this module, so there is no default for
      // it.
      if (module == null) {
        throw new IllegalStateException(PushNewsModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        // Default network module, which supplies the two schedulers.
        this.networkModule = new NetworkModule();
      }
      if (transformersModule == null) {
        // Default transformer module, which builds all three transformer sets.
        this.transformersModule = new PushNewsTransformersModule();
      }
      return new DaggerPushNewsComponent(this);
    }

    public Builder setModule(PushNewsModule module) {
      // A null module is rejected here with NullPointerException, not later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
