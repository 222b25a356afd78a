package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Wires the favorite list: networks, repository, schedulers, page loader, use cases, presenters,
 * adapter and list view, all from one Builder.
 */
public final class XimaFavoriteComponent implements XimaFavoriteInjector {
  private ids<XimaFavoriteNetwork> contextComponentProvider;

  private ids<XimaDislikeNetwork> dislikeNetwork;

  private ids<XimaLikeNetwork> likeNetwork;

  private ids<XimaFavoriteRepository> repository;

  private ids<Scheduler> ioScheduler;

  private ids<Scheduler> mainScheduler;

  private ids<XimaFavoriteListPageLoader> pageLoader;

  private ids<XimaFavoriteUseCase> favoriteUseCase;

  private ids<XimaFavoriteRefreshPresenter> refreshPresenter;

  private ids<XimaDislikeUseCase> dislikeUseCase;

  private ids<XimaFavoriteLikeUseCase> likeUseCase;

  private ids<XimaFavoritePresenter> presenter;

  private ids<Context> context;

  private ids<MediaReportElement> reportElement;

  private ids<XimaFavoriteAdapter> adapter;

  private ids<XimaFavoriteRefreshListView> listView;

  private XimaFavoriteComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. Each create() receives the current value of the provider fields, so a
   * field must be assigned before any later line reads it. Otherwise that factory would hold null.
   */
  private void initialize(final Builder builder) {  

    this.contextComponentProvider = ibx.a(XimaFavoriteNetworkFactory.getInstance());
    this.dislikeNetwork = ibx.a(XimaDislikeNetworkFactory.getInstance());
    this.likeNetwork = ibx.a(XimaLikeNetworkFactory.getInstance());
    this.repository = ibx.a(XimaFavoriteRepositoryFactory.create(contextComponentProvider, dislikeNetwork, likeNetwork));
    // Both schedulers come from the builder's network module, which build() fills with a default
    // when unset.
    this.ioScheduler = ibx.a(IoSchedulerModule.create(builder.networkModule));
    this.mainScheduler = ibx.a(MainSchedulerModule.create(builder.networkModule));
    this.pageLoader = ibx.a(XimaFavoriteListPageLoaderFactory.create(repository, ioScheduler, mainScheduler));
    this.favoriteUseCase = ibx.a(XimaFavoriteUseCaseFactory.create(repository, ioScheduler, mainScheduler));
    this.refreshPresenter = ibx.a(XimaFavoriteRefreshPresenterFactory.create(pageLoader, favoriteUseCase));
    this.dislikeUseCase = ibx.a(XimaDislikeUseCaseFactory.create(repository, ioScheduler, mainScheduler));
    this.likeUseCase = ibx.a(XimaFavoriteLikeUseCaseFactory.create(repository, ioScheduler, mainScheduler));
    this.presenter = ibx.a(XimaFavoritePresenterFactory.create(refreshPresenter, dislikeUseCase, likeUseCase));
    // Context and report element come from the required module, which build() insists on.
    this.context = ibx.a(XimaFavoriteContextProvider.create(builder.module));
    this.reportElement = ibx.a(XimaFavoriteReportProvider.create(builder.module));
    this.adapter = ibx.a(XimaFavoriteAdapterFactory.create(context, presenter, reportElement));
    this.listView = ibx.a(XimaFavoriteListViewFactory.create(context, adapter));
  }

  @Override
  public void inject(XimaFavoriteFragment fragment) {  
    injectFragment(fragment);
  }

  /**
   * Presenter, list view and adapter are each taken from their own provider and written to the
   * fragment's fields.
   */
  private XimaFavoriteFragment injectFragment(XimaFavoriteFragment instance) {  
    XimaFavoriteFragmentInjector.injectPresenter(instance, presenter.b());
    XimaFavoriteFragmentInjector.injectListView(instance, listView.b());
    XimaFavoriteFragmentInjector.injectAdapter(instance, adapter.b());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private XimaFavoriteModule module;

    private Builder() {  
    }

    public XimaFavoriteInjector build() {  
      // A missing network module is replaced with a default one.
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
      }
      // The module has no default. Without it, build() throws IllegalStateException naming
      // XimaFavoriteModule.
      if (module == null) {
        throw new IllegalStateException(XimaFavoriteModule.class.getCanonicalName() + " must be set");
      }
      return new XimaFavoriteComponent(this);
    }

    public Builder setModule(XimaFavoriteModule module) {  
      this.module = icb.a(module);
      return this;
    }
  }
}
