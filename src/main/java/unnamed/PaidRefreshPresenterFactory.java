/*
 * Dagger factory that wraps a PaidListPresenter from its provider in a new
 * XimaPaidRefreshPresenter on every get. It keeps no state beyond the provider, so each call
 * yields a fresh refresh presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaidRefreshPresenterFactory implements Factory<XimaPaidRefreshPresenter> {
  private final Provider<PaidListPresenter> sourceProvider;

  public PaidRefreshPresenterFactory(Provider<PaidListPresenter> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public XimaPaidRefreshPresenter get() {
    return createPresenter(sourceProvider);
  }

  public static PaidRefreshPresenterFactory of(Provider<PaidListPresenter> sourceProvider) {
    return new PaidRefreshPresenterFactory(sourceProvider);
  }

  public static XimaPaidRefreshPresenter createPresenter(
      Provider<PaidListPresenter> sourceProvider) {
    return new XimaPaidRefreshPresenter(sourceProvider.get());
  }
}
