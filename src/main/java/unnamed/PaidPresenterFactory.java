/*
 * Dagger factory that creates a new XimaPaidPresenter around a refresh presenter on each get. The
 * refresh presenter is pulled from its provider inside createPresenter, so the outer presenter is
 * bound to whatever instance the provider yields at that moment. Any reuse across calls comes from
 * how that provider is wrapped, not from this class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaidPresenterFactory implements Factory<XimaPaidPresenter> {
  private final Provider<XimaPaidRefreshPresenter> refreshPresenterProvider;

  public PaidPresenterFactory(Provider<XimaPaidRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public XimaPaidPresenter get() {
    return createPresenter(refreshPresenterProvider);
  }

  public static PaidPresenterFactory of(Provider<XimaPaidRefreshPresenter> refreshPresenterProvider) {
    return new PaidPresenterFactory(refreshPresenterProvider);
  }

  public static XimaPaidPresenter createPresenter(
      Provider<XimaPaidRefreshPresenter> refreshPresenterProvider) {
    return new XimaPaidPresenter(refreshPresenterProvider.get());
  }
}
