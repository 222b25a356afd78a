package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

public final class SearchChannelPresenterFactory implements iby {
  private final ids<KeywordData> keywordDataProvider;

  private final ids<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

  private final ids<StoreResetUseCase> sourceProvider;

  private final ids<StoreDrainUseCase> cacheProvider;

  private final ids<ImpressionReporter> filterProvider;

  private final ids<ScrollStateTracker> storeProvider;

  public SearchChannelPresenterFactory(ids<KeywordData> keywordDataProvider, ids<KeywordRefreshPresenter> keywordRefreshPresenterProvider, ids<StoreResetUseCase> sourceProvider, ids<StoreDrainUseCase> cacheProvider, ids<ImpressionReporter> filterProvider, ids<ScrollStateTracker> storeProvider) {
    this.keywordDataProvider = keywordDataProvider;
    this.keywordRefreshPresenterProvider = keywordRefreshPresenterProvider;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.filterProvider = filterProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Returns the same value as createPresenter.
   */
  @Override
  public Object b() {
    return createPresenter();
  }

  /**
   * Every call builds a new SearchChannelPresenter. Nothing is cached here.
   */
  public SearchChannelPresenter createPresenter() {
    return providePresenter(keywordDataProvider, keywordRefreshPresenterProvider, sourceProvider, cacheProvider, filterProvider, storeProvider);
  }

  /**
   * Each provider is queried exactly once per presenter, in constructor-argument order. The field
   * names do not match their types: sourceProvider holds StoreResetUseCase, and the argument order
   * decides the wiring.
   */
  public static SearchChannelPresenter providePresenter(ids<KeywordData> keywordDataProvider, ids<KeywordRefreshPresenter> keywordRefreshPresenterProvider, ids<StoreResetUseCase> sourceProvider, ids<StoreDrainUseCase> cacheProvider, ids<ImpressionReporter> filterProvider, ids<ScrollStateTracker> storeProvider) {
    return new SearchChannelPresenter(keywordDataProvider.b(), keywordRefreshPresenterProvider.b(), sourceProvider.b(), cacheProvider.b(), filterProvider.b(), storeProvider.b());
  }

  /**
   * Equivalent to the constructor. It only holds the providers and does not query them yet.
   */
  public static SearchChannelPresenterFactory create(ids<KeywordData> keywordDataProvider, ids<KeywordRefreshPresenter> keywordRefreshPresenterProvider, ids<StoreResetUseCase> sourceProvider, ids<StoreDrainUseCase> cacheProvider, ids<ImpressionReporter> filterProvider, ids<ScrollStateTracker> storeProvider) {
    return new SearchChannelPresenterFactory(keywordDataProvider, keywordRefreshPresenterProvider, sourceProvider, cacheProvider, filterProvider, storeProvider);
  }
}
