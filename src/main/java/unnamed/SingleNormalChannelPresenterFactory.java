/*
 * Builds SingleNormalChannelPresenter objects for dependency injection from seven Provider sources
 * kept in final fields. The public constructor and the static create do nothing but store the
 * sources. get and provide both route through the static newInstance, which resolves each source
 * once and passes the values to the presenter constructor in the same order. The source list
 * matches the KuaiXun and stock factories in this package. Since the fields are final, any number
 * of presenters can be requested from one factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;

/**
 * Raw Factory implementation, so get returns Object; use provide for the typed presenter.
 */
public final class SingleNormalChannelPresenterFactory implements Factory {
  /**
   * Resolved first and passed as the presenter's first constructor argument.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<CacheFlushUseCase> cacheFlushUseCaseProvider;

  private final Provider<StoreResetUseCase> storeResetUseCaseProvider;

  private final Provider<StoreDrainUseCase> storeDrainUseCaseProvider;

  private final Provider<ImpressionReporter> impressionReporterProvider;

  private final Provider<CacheFlushTask> cacheFlushTaskProvider;

  /**
   * Resolved last; the refresh presenter comes in whole instead of being built from the sources
   * above.
   */
  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * No null check on any source; a null Provider throws only later, when newInstance calls get()
   * on it.
   */
  public SingleNormalChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<CacheFlushUseCase> cacheFlushUseCaseProvider,
      Provider<StoreResetUseCase> storeResetUseCaseProvider,
      Provider<StoreDrainUseCase> storeDrainUseCaseProvider,
      Provider<ImpressionReporter> impressionReporterProvider,
      Provider<CacheFlushTask> cacheFlushTaskProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.cacheFlushUseCaseProvider = cacheFlushUseCaseProvider;
    this.storeResetUseCaseProvider = storeResetUseCaseProvider;
    this.storeDrainUseCaseProvider = storeDrainUseCaseProvider;
    this.impressionReporterProvider = impressionReporterProvider;
    this.cacheFlushTaskProvider = cacheFlushTaskProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Satisfies Factory by forwarding to provide(). Each call therefore builds a separate presenter.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Nothing is cached here. Every call goes through newInstance and calls get() on each source
   * again.
   */
  public SingleNormalChannelPresenter provide() {
    return newInstance(
        channelDataProvider,
        cacheFlushUseCaseProvider,
        storeResetUseCaseProvider,
        storeDrainUseCaseProvider,
        impressionReporterProvider,
        cacheFlushTaskProvider,
        refreshPresenterProvider);
  }

  /**
   * Calls get() once on each source, in parameter order, and passes the results straight to the
   * presenter constructor. Adding or removing a presenter dependency means changing this list, the
   * fields, the constructor and create together.
   */
  public static SingleNormalChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<CacheFlushUseCase> cacheFlushUseCaseProvider,
      Provider<StoreResetUseCase> storeResetUseCaseProvider,
      Provider<StoreDrainUseCase> storeDrainUseCaseProvider,
      Provider<ImpressionReporter> impressionReporterProvider,
      Provider<CacheFlushTask> cacheFlushTaskProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Each returned presenter is a new object that the factory does not keep.
    return new SingleNormalChannelPresenter(
        channelDataProvider.get(),
        cacheFlushUseCaseProvider.get(),
        storeResetUseCaseProvider.get(),
        storeDrainUseCaseProvider.get(),
        impressionReporterProvider.get(),
        cacheFlushTaskProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Static entry point that wraps the sources without calling get() on any of them.
   */
  public static SingleNormalChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<CacheFlushUseCase> cacheFlushUseCaseProvider,
      Provider<StoreResetUseCase> storeResetUseCaseProvider,
      Provider<StoreDrainUseCase> storeDrainUseCaseProvider,
      Provider<ImpressionReporter> impressionReporterProvider,
      Provider<CacheFlushTask> cacheFlushTaskProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Produces the same factory as the constructor; it resolves none of the sources.
    return new SingleNormalChannelPresenterFactory(
        channelDataProvider,
        cacheFlushUseCaseProvider,
        storeResetUseCaseProvider,
        storeDrainUseCaseProvider,
        impressionReporterProvider,
        cacheFlushTaskProvider,
        refreshPresenterProvider);
  }
}
