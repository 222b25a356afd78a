/*
 * Dagger-style Factory producing an AdCardPresenter on each get(). It constructs the presenter
 * from RefreshData and Context, then injects an AdActionHandler2 as its action listener through
 * AdCardListenerInjector. All three providers are queried on every call, so each presenter
 * receives whatever handler instance the handler provider returns at that call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class AdCardPresenterProvider implements Factory<AdCardPresenter> {
  private final Provider<RefreshData> refreshDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AdActionHandler2> actionHandlerProvider;

  public AdCardPresenterProvider(
      Provider<RefreshData> refreshDataProvider,
      Provider<Context> contextProvider,
      Provider<AdActionHandler2> actionHandlerProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.contextProvider = contextProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public AdCardPresenter get() {
    return provideAdCardPresenter(refreshDataProvider, contextProvider, actionHandlerProvider);
  }

  public static AdCardPresenterProvider create(
      Provider<RefreshData> refreshDataProvider,
      Provider<Context> contextProvider,
      Provider<AdActionHandler2> actionHandlerProvider) {
    return new AdCardPresenterProvider(refreshDataProvider, contextProvider, actionHandlerProvider);
  }

  public static AdCardPresenter provideAdCardPresenter(
      Provider<RefreshData> refreshDataProvider,
      Provider<Context> contextProvider,
      Provider<AdActionHandler2> actionHandlerProvider) {
    // Construction comes first and injection second; without the injection canShow returns false
    // and clicks and exposures go nowhere.
    AdCardPresenter instance = new AdCardPresenter(refreshDataProvider.get(), contextProvider.get());
    AdCardListenerInjector.injectActionListener(instance, actionHandlerProvider.get());
    return instance;
  }
}
