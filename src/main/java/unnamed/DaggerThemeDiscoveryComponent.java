package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Wires providers for MyDiscoverFragment. Each provider is wrapped with ibx.a once in initialize
 * and reused by every inject call.
 */
public final class DaggerThemeDiscoveryComponent implements ThemeDiscoveryInjector {
  private ids<ThemeChannelRepository> repositoryProvider;

  private ids<ThemeChannelFetcher> fetcherProvider;

  private ids<Scheduler> ioSchedulerProvider;

  private ids<Scheduler> mainSchedulerProvider;

  private ids<ThemeChannelPresenter2> channelPresenterProvider;

  private ids<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  private ids<MyDiscoveryPresenter> myDiscoveryPresenterProvider;

  private ids<Context> contextProvider;

  private ids<DiscoveryHelper> helperProvider;

  private ids<DiscoveryRefreshListView> listViewProvider;

  private DaggerThemeDiscoveryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after those it is built from. The fetcher follows the
   * repository, the presenter chain follows the schedulers, and the list view follows the context
   * and helper.
   */
  private void initialize(final Builder builder) {
    this.repositoryProvider = ibx.a(ThemeChannelRepositoryFactory.getInstance());
    this.fetcherProvider = ibx.a(ThemeChannelFetcherFactory.create(repositoryProvider));
    // Both schedulers come from the same networkModule, which build defaults when none was set.
    this.ioSchedulerProvider = ibx.a(IoSchedulerModule.create(builder.networkModule));
    this.mainSchedulerProvider = ibx.a(MainSchedulerModule.create(builder.networkModule));
    this.channelPresenterProvider = ibx.a(ThemeChannelPresenterFactory2.create(fetcherProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.refreshPresenterProvider = ibx.a(MyDiscoveryRefreshPresenterFactory.create(channelPresenterProvider));
    this.myDiscoveryPresenterProvider = ibx.a(MyDiscoveryPresenterFactory.create(refreshPresenterProvider));
    this.contextProvider = ibx.a(ThemeContextModuleFactory.create(builder.themeContextModule));
    this.helperProvider = ibx.a(DiscoveryHelperFactory.create(contextProvider));
    this.listViewProvider = ibx.a(RefreshListViewFactory.create(contextProvider, helperProvider));
  }

  @Override
  public void inject(MyDiscoverFragment myDiscoverFragment) {
    injectMyDiscoverFragment(myDiscoverFragment);
  }

  /**
   * Each inject reads the presenter, list view and helper from the providers created in
   * initialize.
   */
  private MyDiscoverFragment injectMyDiscoverFragment(MyDiscoverFragment instance) {
    MyDiscoveryInjections.injectPresenter(instance, myDiscoveryPresenterProvider.b());
    MyDiscoveryInjections.injectRefreshListView(instance, listViewProvider.b());
    MyDiscoveryInjections.injectDiscoveryHelper(instance, helperProvider.b());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ThemeContextModule themeContextModule;

    private Builder() {
    }

    /**
     * networkModule may be left unset and is then defaulted. themeContextModule has no default, so
     * build throws IllegalStateException without it.
     */
    public ThemeDiscoveryInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (themeContextModule == null) {
        throw new IllegalStateException(ThemeContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerThemeDiscoveryComponent(this);
    }

    public Builder themeContextModule(ThemeContextModule themeContextModule) {
      this.themeContextModule = icb.a(themeContextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = icb.a(networkModule);
      return this;
    }
  }
}
