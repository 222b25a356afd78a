/*
 * Dependency-injection component that wires the favorite screen. Three network sources feed one
 * repository, which together with the I/O and main schedulers feeds the page loader and the
 * favorite, dislike and like use cases; these build the presenter. The module supplies the context
 * and report element for the adapter and the list view. Every provider is wrapped in DoubleCheck,
 * so a component hands out one instance of each type. Create it with
 * builder().setModule(...).build(), then call inject to fill a fragment's presenter, list view and
 * adapter.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

import io.reactivex.Scheduler;

public final class XimaFavoriteComponent implements XimaFavoriteInjector {
  private Provider<XimaFavoriteNetwork> contextComponentProvider;

  private Provider<XimaDislikeNetwork> dislikeNetwork;

  private Provider<XimaLikeNetwork> likeNetwork;

  private Provider<XimaFavoriteRepository> repository;

  private Provider<Scheduler> ioScheduler;

  private Provider<Scheduler> mainScheduler;

  private Provider<XimaFavoriteListPageLoader> pageLoader;

  private Provider<XimaFavoriteUseCase> favoriteUseCase;

  private Provider<XimaFavoriteRefreshPresenter> refreshPresenter;

  private Provider<XimaDislikeUseCase> dislikeUseCase;

  private Provider<XimaFavoriteLikeUseCase> likeUseCase;

  private Provider<XimaFavoritePresenter> presenter;

  private Provider<Context> context;

  private Provider<MediaReportElement> reportElement;

  private Provider<XimaFavoriteAdapter> adapter;

  private Provider<XimaFavoriteRefreshListView> listView;

  private XimaFavoriteComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they stand when it is created, so
   * a provider must be assigned before any factory that takes it. Moving a line above its
   * dependency would pass null.
   */
  private void initialize(final Builder builder) {  

    this.contextComponentProvider = DoubleCheck.provider(XimaFavoriteNetworkFactory.getInstance());
    this.dislikeNetwork = DoubleCheck.provider(XimaDislikeNetworkFactory.getInstance());
    this.likeNetwork = DoubleCheck.provider(XimaLikeNetworkFactory.getInstance());
    // Because DoubleCheck returns the same instance each time, the page loader and all three use
    // cases share this one repository.
    this.repository = DoubleCheck.provider(XimaFavoriteRepositoryFactory.create(contextComponentProvider, dislikeNetwork, likeNetwork));
    // Both schedulers come from the builder's networkModule, which build() fills with a default
    // when none was set.
    this.ioScheduler = DoubleCheck.provider(IoSchedulerModule.create(builder.networkModule));
    this.mainScheduler = DoubleCheck.provider(MainSchedulerModule.create(builder.networkModule));
    this.pageLoader = DoubleCheck.provider(XimaFavoriteListPageLoaderFactory.create(repository, ioScheduler, mainScheduler));
    this.favoriteUseCase = DoubleCheck.provider(XimaFavoriteUseCaseFactory.create(repository, ioScheduler, mainScheduler));
    this.refreshPresenter = DoubleCheck.provider(XimaFavoriteRefreshPresenterFactory.create(pageLoader, favoriteUseCase));
    this.dislikeUseCase = DoubleCheck.provider(XimaDislikeUseCaseFactory.create(repository, ioScheduler, mainScheduler));
    this.likeUseCase = DoubleCheck.provider(XimaFavoriteLikeUseCaseFactory.create(repository, ioScheduler, mainScheduler));
    this.presenter = DoubleCheck.provider(XimaFavoritePresenterFactory.create(refreshPresenter, dislikeUseCase, likeUseCase));
    this.context = DoubleCheck.provider(XimaFavoriteContextProvider.create(builder.module));
    this.reportElement = DoubleCheck.provider(XimaFavoriteReportProvider.create(builder.module));
    // The list view is given this same memoized adapter, so the fragment and the list view hold
    // one adapter and one registered receiver.
    this.adapter = DoubleCheck.provider(XimaFavoriteAdapterFactory.create(context, presenter, reportElement));
    this.listView = DoubleCheck.provider(XimaFavoriteListViewFactory.create(context, adapter));
  }

  @Override
  public void inject(XimaFavoriteFragment fragment) {  
    injectFragment(fragment);
  }

  /**
   * Injection order is presenter, list view, adapter. Creating the list view already creates the
   * adapter, so the later adapter.get() returns that same instance.
   */
  private XimaFavoriteFragment injectFragment(XimaFavoriteFragment instance) {  
    XimaFavoriteFragmentInjector.injectPresenter(instance, presenter.get());
    XimaFavoriteFragmentInjector.injectListView(instance, listView.get());
    XimaFavoriteFragmentInjector.injectAdapter(instance, adapter.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private XimaFavoriteModule module;

    private Builder() {  
    }

    public XimaFavoriteInjector build() {  
      // A missing network module is replaced with a default, but a missing XimaFavoriteModule
      // throws IllegalStateException, because the context and report element come only from it.
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
      }
      if (module == null) {
        throw new IllegalStateException(XimaFavoriteModule.class.getCanonicalName() + " must be set");
      }
      return new XimaFavoriteComponent(this);
    }

    public Builder setModule(XimaFavoriteModule module) {  
      // Passing null throws here at once rather than later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
