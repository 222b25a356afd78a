/*
 * Dagger factory that builds a new VerticalPresenter on every get call and never caches one.
 * create wraps four providers. get and getPresenter pass them to the static createPresenter, which
 * resolves each provider once and calls the presenter constructor with the four results. Because
 * each call resolves the providers again, the providers decide whether their values are shared.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

/**
 * An {@link Factory} for creating objects of type {@link VerticalPresenter}.
 */
public final class VerticalPresenterFactory implements Factory {
  /**
   * Holds the providers in the order the VerticalPresenter constructor takes their values: data,
   * refresh presenter, reset use case, drain use case.
   */
  private final Provider<VerticalData> dataProvider;

  private final Provider<VerticalRefreshPresenter> refreshPresenterProvider;

  private final Provider<StoreResetUseCase> pollingProvider;

  private final Provider<StoreDrainUseCase> ttsProvider;

  public VerticalPresenterFactory(
      Provider<VerticalData> dataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> pollingProvider,
      Provider<StoreDrainUseCase> ttsProvider) {
    this.dataProvider = dataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.pollingProvider = pollingProvider;
    this.ttsProvider = ttsProvider;
  }

  @Override
  public Object get() {
    return getPresenter();
  }

  public VerticalPresenter getPresenter() {
    return createPresenter(dataProvider, refreshPresenterProvider, pollingProvider, ttsProvider);
  }

  public static VerticalPresenterFactory create(
      Provider<VerticalData> dataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> pollingProvider,
      Provider<StoreDrainUseCase> ttsProvider) {
    return new VerticalPresenterFactory(dataProvider, refreshPresenterProvider, pollingProvider, ttsProvider);
  }

  public static VerticalPresenter createPresenter(
      Provider<VerticalData> dataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> pollingProvider,
      Provider<StoreDrainUseCase> ttsProvider) {
    // The argument order must match the constructor, since two of the values are use cases and a
    // swap would only show up as a type error if their types differ.
    return new VerticalPresenter(dataProvider.get(), refreshPresenterProvider.get(), pollingProvider.get(), ttsProvider.get());
  }
}
