/*
 * Dagger factory that creates a new XimaPaidRefreshListView from the current context on each get.
 * It attaches an adapter from the adapter provider through PaidListViewInjector. The adapter is
 * taken from its provider at creation time, so whether the list view shares the fragment's adapter
 * depends on how that provider is scoped.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaidListViewFactory implements Factory<XimaPaidRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<PaidAdapter> adapterProvider;

  public PaidListViewFactory(Provider<Context> contextProvider,
      Provider<PaidAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaPaidRefreshListView get() {
    return createListView(contextProvider, adapterProvider);
  }

  public static PaidListViewFactory of(Provider<Context> contextProvider,
      Provider<PaidAdapter> adapterProvider) {
    return new PaidListViewFactory(contextProvider, adapterProvider);
  }

  public static XimaPaidRefreshListView createListView(Provider<Context> contextProvider,
      Provider<PaidAdapter> adapterProvider) {
    XimaPaidRefreshListView instance = new XimaPaidRefreshListView(contextProvider.get());
    // The adapter is set after construction, so the view has no adapter while its constructor
    // runs.
    PaidListViewInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }
}
