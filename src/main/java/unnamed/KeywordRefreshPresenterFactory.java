/*
 * Builds a KeywordRefreshPresenter from three providers: one for refresh, one for content and one
 * for loading. create only stores the providers. Each get() resolves all three and constructs a
 * new presenter, so this class caches nothing and each caller gets a separate instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;

public final class KeywordRefreshPresenterFactory implements Factory<KeywordRefreshPresenter> {
  private final Provider<FMContentRefreshPresenter> refreshProvider;

  private final Provider<FMContentPresenter> contentProvider;

  private final Provider<FMContentLoadPresenter> loadProvider;

  public KeywordRefreshPresenterFactory(
      Provider<FMContentRefreshPresenter> refreshProvider,
      Provider<FMContentPresenter> contentProvider,
      Provider<FMContentLoadPresenter> loadProvider) {
    this.refreshProvider = refreshProvider;
    this.contentProvider = contentProvider;
    this.loadProvider = loadProvider;
  }

  @Override
  public KeywordRefreshPresenter get() {
    return provideInstance(refreshProvider, contentProvider, loadProvider);
  }

  public static KeywordRefreshPresenter provideInstance(Provider<FMContentRefreshPresenter> refreshProvider, Provider<FMContentPresenter> contentProvider, Provider<FMContentLoadPresenter> loadProvider) {
    // Providers are resolved in constructor order (refresh, content, load), and each is resolved
    // once per call.
    return new KeywordRefreshPresenter(refreshProvider.get(), contentProvider.get(), loadProvider.get());
  }

  public static KeywordRefreshPresenterFactory create(Provider<FMContentRefreshPresenter> refreshProvider, Provider<FMContentPresenter> contentProvider, Provider<FMContentLoadPresenter> loadProvider) {
    return new KeywordRefreshPresenterFactory(refreshProvider, contentProvider, loadProvider);
  }
}
