/*
 * Builds the object graph for MyDiscoverFragment: a channel repository feeds a fetcher, which with
 * io and main schedulers feeds a channel presenter, then a refresh presenter, then the discovery
 * presenter; separately a context feeds a helper and a list view. inject pulls the presenter, list
 * view and helper from that graph and writes them into the fragment. Builder must receive a
 * ThemeContextModule before build, while NetworkModule falls back to a default.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Wires providers for MyDiscoverFragment. Each provider is wrapped with DoubleCheck.provider once in initialize
 * and reused by every inject call.
 */
public final class DaggerThemeDiscoveryComponent implements ThemeDiscoveryInjector {
  private Provider<ThemeChannelRepository> repositoryProvider;

  private Provider<ThemeChannelFetcher> fetcherProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<ThemeChannelPresenter2> channelPresenterProvider;

  private Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  private Provider<MyDiscoveryPresenter> myDiscoveryPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<DiscoveryHelper> helperProvider;

  private Provider<DiscoveryRefreshListView> listViewProvider;

  private DaggerThemeDiscoveryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields it is given, so a provider must be
   * assigned before any later line passes it on; moving a line up would hand a null provider to
   * its consumer.
   */
  private void initialize(final Builder builder) {
    this.repositoryProvider = DoubleCheck.provider(ThemeChannelRepositoryFactory.getInstance());
    this.fetcherProvider = DoubleCheck.provider(ThemeChannelFetcherFactory.create(repositoryProvider));
    this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.networkModule));
    this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.networkModule));
    this.channelPresenterProvider = DoubleCheck.provider(ThemeChannelPresenterFactory2.create(fetcherProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.refreshPresenterProvider = DoubleCheck.provider(MyDiscoveryRefreshPresenterFactory.create(channelPresenterProvider));
    this.myDiscoveryPresenterProvider = DoubleCheck.provider(MyDiscoveryPresenterFactory.create(refreshPresenterProvider));
    this.contextProvider = DoubleCheck.provider(ThemeContextModuleFactory.create(builder.themeContextModule));
    // The helper provider is memoized, so the list view built below and the fragment's own helper
    // field receive the same DiscoveryHelper instance.
    this.helperProvider = DoubleCheck.provider(DiscoveryHelperFactory.create(contextProvider));
    this.listViewProvider = DoubleCheck.provider(RefreshListViewFactory.create(contextProvider, helperProvider));
  }

  @Override
  public void inject(MyDiscoverFragment myDiscoverFragment) {
    injectMyDiscoverFragment(myDiscoverFragment);
  }

  /**
   * Each get here returns the instance cached on first use, so injecting a second fragment through
   * the same component reuses the same presenter, list view and helper.
   */
  private MyDiscoverFragment injectMyDiscoverFragment(MyDiscoverFragment instance) {
    MyDiscoveryInjections.injectPresenter(instance, myDiscoveryPresenterProvider.get());
    MyDiscoveryInjections.injectRefreshListView(instance, listViewProvider.get());
    MyDiscoveryInjections.injectDiscoveryHelper(instance, helperProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ThemeContextModule themeContextModule;

    private Builder() {
    }

    public ThemeDiscoveryInjector build() {
      // A missing network module is quietly replaced with a fresh default, unlike the context
      // module below.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (themeContextModule == null) {
        throw new IllegalStateException(ThemeContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerThemeDiscoveryComponent(this);
    }

    public Builder themeContextModule(ThemeContextModule themeContextModule) {
      // Null is rejected at set time, so the exception in build is reached only when this setter
      // was never called.
      this.themeContextModule = Preconditions.checkNotNull(themeContextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
