/*
 * Dagger factory for MyDiscoveryPresenter. get asks the refresh presenter provider for an instance
 * and wraps it in a new presenter. Whether two presenters share one refresh presenter depends only
 * on that provider's scope.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MyDiscoveryPresenter over the refresh presenter on each get().
 */
public final class MyDiscoveryPresenterFactory implements Factory<MyDiscoveryPresenter> {
  private final Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider;

  public MyDiscoveryPresenterFactory(Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public MyDiscoveryPresenter get() {
    // Nothing is cached here: each call makes a new presenter and calls the provider once.
    return new MyDiscoveryPresenter(refreshPresenterProvider.get());
  }

  public static MyDiscoveryPresenterFactory create(Provider<MyDiscoveryRefreshPresenter> refreshPresenterProvider) {
    return new MyDiscoveryPresenterFactory(refreshPresenterProvider);
  }
}
