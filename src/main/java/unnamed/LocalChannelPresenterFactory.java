package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;

/**
 * Builds a new LocalChannelPresenter from eight sources. ChannelInteractor comes second, matching
 * the presenter constructor.
 */
public final class LocalChannelPresenterFactory implements iby {
  private final ids<ChannelData> channelDataProvider;

  private final ids<ChannelInteractor> interactorProvider;

  private final ids<CacheFlushUseCase> cacheFlushUseCaseProvider;

  private final ids<StoreResetUseCase> storeResetUseCaseProvider;

  private final ids<StoreDrainUseCase> storeDrainUseCaseProvider;

  private final ids<ImpressionReporter> impressionReporterProvider;

  private final ids<CacheFlushTask> cacheFlushTaskProvider;

  private final ids<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Only stores the sources. Nothing is called on them until provide() runs.
   */
  public LocalChannelPresenterFactory(
      ids<ChannelData> channelDataProvider,
      ids<ChannelInteractor> interactorProvider,
      ids<CacheFlushUseCase> cacheFlushUseCaseProvider,
      ids<StoreResetUseCase> storeResetUseCaseProvider,
      ids<StoreDrainUseCase> storeDrainUseCaseProvider,
      ids<ImpressionReporter> impressionReporterProvider,
      ids<CacheFlushTask> cacheFlushTaskProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.interactorProvider = interactorProvider;
    this.cacheFlushUseCaseProvider = cacheFlushUseCaseProvider;
    this.storeResetUseCaseProvider = storeResetUseCaseProvider;
    this.storeDrainUseCaseProvider = storeDrainUseCaseProvider;
    this.impressionReporterProvider = impressionReporterProvider;
    this.cacheFlushTaskProvider = cacheFlushTaskProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Satisfies iby by forwarding to provide(). Each call therefore builds a separate presenter.
   */
  @Override
  public Object b() {
    return provide();
  }

  /**
   * Nothing is cached here. Every call goes through newInstance and calls b() on each source
   * again.
   */
  public LocalChannelPresenter provide() {
    return newInstance(
        channelDataProvider,
        interactorProvider,
        cacheFlushUseCaseProvider,
        storeResetUseCaseProvider,
        storeDrainUseCaseProvider,
        impressionReporterProvider,
        cacheFlushTaskProvider,
        refreshPresenterProvider);
  }

  /**
   * Calls b() once on each source, in parameter order, and passes the results straight to the
   * presenter constructor. Adding or removing a presenter dependency means changing this list, the
   * fields, the constructor and create together.
   */
  public static LocalChannelPresenter newInstance(
      ids<ChannelData> channelDataProvider,
      ids<ChannelInteractor> interactorProvider,
      ids<CacheFlushUseCase> cacheFlushUseCaseProvider,
      ids<StoreResetUseCase> storeResetUseCaseProvider,
      ids<StoreDrainUseCase> storeDrainUseCaseProvider,
      ids<ImpressionReporter> impressionReporterProvider,
      ids<CacheFlushTask> cacheFlushTaskProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new LocalChannelPresenter(
        channelDataProvider.b(),
        interactorProvider.b(),
        cacheFlushUseCaseProvider.b(),
        storeResetUseCaseProvider.b(),
        storeDrainUseCaseProvider.b(),
        impressionReporterProvider.b(),
        cacheFlushTaskProvider.b(),
        refreshPresenterProvider.b());
  }

  /**
   * Static entry point that wraps the sources without calling b() on any of them.
   */
  public static LocalChannelPresenterFactory create(
      ids<ChannelData> channelDataProvider,
      ids<ChannelInteractor> interactorProvider,
      ids<CacheFlushUseCase> cacheFlushUseCaseProvider,
      ids<StoreResetUseCase> storeResetUseCaseProvider,
      ids<StoreDrainUseCase> storeDrainUseCaseProvider,
      ids<ImpressionReporter> impressionReporterProvider,
      ids<CacheFlushTask> cacheFlushTaskProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new LocalChannelPresenterFactory(
        channelDataProvider,
        interactorProvider,
        cacheFlushUseCaseProvider,
        storeResetUseCaseProvider,
        storeDrainUseCaseProvider,
        impressionReporterProvider,
        cacheFlushTaskProvider,
        refreshPresenterProvider);
  }
}
