package unnamed;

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

/**
 * Builds the push news object graph once per component. inject copies the presenter, recycler view
 * and list adapter into a PushNewsFragment.
 */
public final class DaggerPushNewsComponent implements PushNewsComponent {
  private ids<PushHistoryTaskLoader> pushServiceProvider;

  private ids<CardFinder> listAdapterProvider;

  private ids<PushHistoryRefreshPresenter2> repositoryProvider;

  private ids<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> transformerSetProvider;

  private ids<Scheduler> ioSchedulerProvider;

  private ids<Scheduler> mainSchedulerProvider;

  private ids<RefreshData> refreshDataProvider;

  private ids<PushHistoryDetailPresenter> pushLoaderProvider;

  private ids<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> refreshTransformerSetProvider;

  private ids<PushHistoryListPresenter> pagingSourceProvider;

  private ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> cardTransformerSetProvider;

  private ids<PushHistoryCardPresenter> pushInteractorProvider;

  private ids<PushNewsListRefreshPresenter> refreshPresenterProvider;

  private ids<StoreResetUseCase> loadPresenterProvider;

  private ids<StoreDrainUseCase> pagePresenterProvider;

  private ids<PushNewsListData> listDataProvider;

  private ids<PushNewsListPresenter> presenterProvider;

  private ids<Context> contextProvider;

  private ids<AdActionHandler2> viewBinderProvider;

  private ids<AdCardPresenter> adapterProvider;

  private ids<CardExposureListener> viewHolderFactoryProvider;

  private ids<CardListAdapter2> layoutProvider;

  private ids<RecyclerView.LayoutManager> layoutManagerProvider;

  private ids<RecyclerView.ItemAnimator> itemAnimatorProvider;

  private ids<RecyclerView.ItemDecoration> itemDecorationProvider;

  private ids<NewsRecyclerViewV2> recyclerViewProvider;

  private DaggerPushNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call stores the provider fields it is given at that moment, so
   * any field used as an argument must already be assigned above, or a null is captured. For
   * example, repositoryProvider needs pushServiceProvider and listAdapterProvider first.
   */
  private void initialize(final Builder builder) {
    this.listDataProvider = ibx.a(PushNewsListDataFactory.create(builder.module));
    this.pushServiceProvider = ibx.a(PushHistoryTaskLoaderFactory.getInstance());
    this.listAdapterProvider = ibx.a(PushNewsAdapterFactory.create(builder.module));
    this.repositoryProvider = ibx.a(PushHistoryDataSourceFactory.create(pushServiceProvider, listAdapterProvider));
    this.ioSchedulerProvider = ibx.a(IoSchedulerModule.create(builder.networkModule));
    this.mainSchedulerProvider = ibx.a(MainSchedulerModule.create(builder.networkModule));
    // Must come before the three transformer set factories below, which all take
    // refreshDataProvider.
    this.refreshDataProvider = ibx.a(RefreshDataFactory5.create(builder.module));
    // The article set, which includes BaseErrorHandler, goes to the detail presenter.
    this.transformerSetProvider = ibx.a(ArticleTransformerSetFactory.create(builder.transformersModule, refreshDataProvider));
    this.pushLoaderProvider = ibx.a(PushHistoryDetailPresenterFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformerSetProvider));
    // This set comes from createPushTransformers, has no BaseErrorHandler, and feeds
    // pagingSourceProvider.
    this.refreshTransformerSetProvider = ibx.a(RefreshTransformerSetFactory.create(builder.transformersModule, refreshDataProvider));
    this.pagingSourceProvider = ibx.a(PushHistoryListPresenterFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, refreshTransformerSetProvider));
    // Card-typed set, used only by the card presenter.
    this.cardTransformerSetProvider = ibx.a(CardTransformerSetFactory.create(builder.transformersModule, refreshDataProvider));
    this.pushInteractorProvider = ibx.a(PushNewsInteractorFactory.create(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, cardTransformerSetProvider));
    // Combines the three presenters built above. They share the same repository and scheduler
    // providers.
    this.refreshPresenterProvider = ibx.a(PushNewsListRefreshPresenterFactory.create(pushLoaderProvider, pagingSourceProvider, pushInteractorProvider));
    this.loadPresenterProvider = ibx.a(StoreResetUseCaseFactory.create((ids) repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.pagePresenterProvider = ibx.a(StoreDrainUseCaseFactory.create((ids) repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    // Must be assigned before the view-side providers below, which take presenterProvider as
    // input.
    this.presenterProvider = ibx.a(PushNewsListPresenterFactory.create(listDataProvider, refreshPresenterProvider, loadPresenterProvider, pagePresenterProvider));
    this.contextProvider = ibx.a(ContextFactory5.create(builder.module));
    this.viewBinderProvider = ibx.a(AdActionHandlerProvider.create(contextProvider, (ids) presenterProvider));
    this.adapterProvider = ibx.a(AdCardPresenterProvider.create(refreshDataProvider, contextProvider, viewBinderProvider));
    this.viewHolderFactoryProvider = ibx.a(CardExposureListenerFactory.getInstance());
    this.layoutProvider = ibx.a(CardListAdapterProvider.create(adapterProvider, viewHolderFactoryProvider, (ids) presenterProvider));
    this.layoutManagerProvider = ibx.a(LayoutManagerProvider.create(contextProvider));
    this.itemAnimatorProvider = ibx.a(NewsItemAnimatorProvider.getInstance());
    this.itemDecorationProvider = ibx.a(NewsItemDecorationProvider.create(contextProvider));
    this.recyclerViewProvider = ibx.a(NewsRecyclerViewProvider.create(contextProvider, (ids) layoutProvider, layoutManagerProvider, itemAnimatorProvider, itemDecorationProvider));
  }

  @Override
  public void inject(PushNewsFragment fragment) {
    injectPushNewsFragment(fragment);
  }

  private PushNewsFragment injectPushNewsFragment(PushNewsFragment instance) {
    PushNewsFragmentInjector.injectPresenter(instance, presenterProvider.b());
    PushNewsFragmentInjector.injectViewController(instance, recyclerViewProvider.b());
    PushNewsFragmentInjector.injectRecyclerHelper(instance, layoutProvider.b());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private PushNewsModule module;

    private PushNewsTransformersModule transformersModule;

    private Builder() {
    }

    /**
     * module is required, and leaving it unset ends in IllegalStateException. Builder has no
     * setter for the other two modules, so they are always the default instances created here.
     */
    public PushNewsComponent build() {
      if (module == null) {
        throw new IllegalStateException(PushNewsModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (transformersModule == null) {
        this.transformersModule = new PushNewsTransformersModule();
      }
      return new DaggerPushNewsComponent(this);
    }

    public Builder setModule(PushNewsModule module) {
      this.module = icb.a(module);
      return this;
    }
  }
}
