/*
 * Dagger factory for MyDiscoveryRefreshPresenter. Each get pulls one ThemeChannelPresenter2 from
 * its provider and builds a new refresh presenter around it. Whether the channel presenter is
 * shared depends only on that provider.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MyDiscoveryRefreshPresenter over the theme channel presenter on each get().
 */
public final class MyDiscoveryRefreshPresenterFactory implements Factory<MyDiscoveryRefreshPresenter> {
  private final Provider<ThemeChannelPresenter2> channelPresenterProvider;

  public MyDiscoveryRefreshPresenterFactory(Provider<ThemeChannelPresenter2> channelPresenterProvider) {
    this.channelPresenterProvider = channelPresenterProvider;
  }

  @Override
  public MyDiscoveryRefreshPresenter get() {
    return new MyDiscoveryRefreshPresenter(channelPresenterProvider.get());
  }

  /**
   * Static creator equal to the constructor; it takes the provider as given.
   */
  public static MyDiscoveryRefreshPresenterFactory create(Provider<ThemeChannelPresenter2> channelPresenterProvider) {
    return new MyDiscoveryRefreshPresenterFactory(channelPresenterProvider);
  }
}
