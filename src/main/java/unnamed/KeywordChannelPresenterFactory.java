/*
 * Builds a KeywordChannelPresenter from four providers: keyword data, refresh presenter, store
 * reset use case and store drain use case. create wraps the providers in a new factory. Every
 * get() pulls a value from each provider and constructs a new presenter, so this class never
 * shares one presenter between calls.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

public final class KeywordChannelPresenterFactory implements Factory<KeywordChannelPresenter> {
  /**
   * The providers are stored rather than resolved, so each value is fetched only when get() runs.
   */
  private final Provider<KeywordData> dataProvider;

  private final Provider<KeywordRefreshPresenter> refreshPresenterProvider;

  private final Provider<StoreResetUseCase> resetUseCaseProvider;

  private final Provider<StoreDrainUseCase> drainUseCaseProvider;

  public KeywordChannelPresenterFactory(
      Provider<KeywordData> dataProvider,
      Provider<KeywordRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> resetUseCaseProvider,
      Provider<StoreDrainUseCase> drainUseCaseProvider) {
    this.dataProvider = dataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.resetUseCaseProvider = resetUseCaseProvider;
    this.drainUseCaseProvider = drainUseCaseProvider;
  }

  @Override
  public KeywordChannelPresenter get() {
    return provideInstance(dataProvider, refreshPresenterProvider, resetUseCaseProvider, drainUseCaseProvider);
  }

  public static KeywordChannelPresenter provideInstance(Provider<KeywordData> dataProvider, Provider<KeywordRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> resetUseCaseProvider, Provider<StoreDrainUseCase> drainUseCaseProvider) {
    // Providers are resolved in the order data, refresh presenter, reset, drain, which matches the
    // order of the constructor's parameters.
    return new KeywordChannelPresenter(dataProvider.get(), refreshPresenterProvider.get(), resetUseCaseProvider.get(), drainUseCaseProvider.get());
  }

  public static KeywordChannelPresenterFactory create(Provider<KeywordData> dataProvider, Provider<KeywordRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> resetUseCaseProvider, Provider<StoreDrainUseCase> drainUseCaseProvider) {
    return new KeywordChannelPresenterFactory(dataProvider, refreshPresenterProvider, resetUseCaseProvider, drainUseCaseProvider);
  }
}
