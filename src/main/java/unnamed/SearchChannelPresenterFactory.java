/*
 * Builds a SearchChannelPresenter from six providers: keyword data, a keyword refresh presenter, a
 * store reset use case, a store drain use case, an impression reporter and a scroll state tracker.
 * get, createPresenter and the static providePresenter all lead to the same construction, and
 * create is the static way to make the factory. The field names do not match their types:
 * sourceProvider, cacheProvider, filterProvider and storeProvider supply, in that order,
 * StoreResetUseCase, StoreDrainUseCase, ImpressionReporter and ScrollStateTracker.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

public final class SearchChannelPresenterFactory implements Factory {
  private final Provider<KeywordData> keywordDataProvider;

  private final Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

  private final Provider<StoreResetUseCase> sourceProvider;

  private final Provider<StoreDrainUseCase> cacheProvider;

  private final Provider<ImpressionReporter> filterProvider;

  private final Provider<ScrollStateTracker> storeProvider;

  public SearchChannelPresenterFactory(Provider<KeywordData> keywordDataProvider, Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider, Provider<StoreResetUseCase> sourceProvider, Provider<StoreDrainUseCase> cacheProvider, Provider<ImpressionReporter> filterProvider, Provider<ScrollStateTracker> storeProvider) {
    this.keywordDataProvider = keywordDataProvider;
    this.keywordRefreshPresenterProvider = keywordRefreshPresenterProvider;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.filterProvider = filterProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public SearchChannelPresenter createPresenter() {
    return providePresenter(keywordDataProvider, keywordRefreshPresenterProvider, sourceProvider, cacheProvider, filterProvider, storeProvider);
  }

  /**
   * Reads every provider on each call, so each call gets a new presenter built from whatever the
   * providers return. Arguments are positional and follow the parameter order, so swapping two
   * providers of the same type here would go unnoticed by the compiler.
   */
  public static SearchChannelPresenter providePresenter(Provider<KeywordData> keywordDataProvider, Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider, Provider<StoreResetUseCase> sourceProvider, Provider<StoreDrainUseCase> cacheProvider, Provider<ImpressionReporter> filterProvider, Provider<ScrollStateTracker> storeProvider) {
    return new SearchChannelPresenter(keywordDataProvider.get(), keywordRefreshPresenterProvider.get(), sourceProvider.get(), cacheProvider.get(), filterProvider.get(), storeProvider.get());
  }

  public static SearchChannelPresenterFactory create(Provider<KeywordData> keywordDataProvider, Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider, Provider<StoreResetUseCase> sourceProvider, Provider<StoreDrainUseCase> cacheProvider, Provider<ImpressionReporter> filterProvider, Provider<ScrollStateTracker> storeProvider) {
    return new SearchChannelPresenterFactory(keywordDataProvider, keywordRefreshPresenterProvider, sourceProvider, cacheProvider, filterProvider, storeProvider);
  }
}
