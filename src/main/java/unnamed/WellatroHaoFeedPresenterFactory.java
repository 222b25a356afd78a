/*
 * Dependency-injection factory for WellatroHaoFeedPresenter, the type WellatroHaoFeedFragment
 * casts its injected presenter to. Each get or createPresenter call on an instance builds a new
 * presenter, and the static create and createPresenter work from providers passed in directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;

/**
 * Builds a WellatroHaoFeedPresenter from seven ids sources. The factory only keeps the sources, and
 * nothing is read from them until a presenter is made.
 */
public final class WellatroHaoFeedPresenterFactory implements Factory {
  /**
   * Each field matches a constructor argument by position: newsSourceProvider supplies the
   * CacheFlushUseCase, refreshProvider the StoreResetUseCase, cacheProvider the StoreDrainUseCase,
   * loaderProvider the ImpressionReporter and mapperProvider the CacheFlushTask.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<CacheFlushUseCase> newsSourceProvider;

  private final Provider<StoreResetUseCase> refreshProvider;

  private final Provider<StoreDrainUseCase> cacheProvider;

  private final Provider<ImpressionReporter> loaderProvider;

  private final Provider<CacheFlushTask> mapperProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Takes the providers in the same order as the presenter's constructor arguments and keeps them
   * for every later build.
   */
  public WellatroHaoFeedPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> newsSourceProvider, Provider<StoreResetUseCase> refreshProvider, Provider<StoreDrainUseCase> cacheProvider, Provider<ImpressionReporter> loaderProvider, Provider<CacheFlushTask> mapperProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.newsSourceProvider = newsSourceProvider;
    this.refreshProvider = refreshProvider;
    this.cacheProvider = cacheProvider;
    this.loaderProvider = loaderProvider;
    this.mapperProvider = mapperProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * get returns Object to fit the raw Factory interface, so its result needs a cast to
   * WellatroHaoFeedPresenter.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Every call builds a new presenter; the factory caches none.
   */
  public WellatroHaoFeedPresenter createPresenter() {
    return createPresenter(channelDataProvider, newsSourceProvider, refreshProvider, cacheProvider, loaderProvider, mapperProvider, refreshPresenterProvider);
  }

  /**
   * Static form that builds a presenter without a factory instance. Each source's get() is called
   * exactly once per presenter, in argument order.
   */
  public static WellatroHaoFeedPresenter createPresenter(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> newsSourceProvider, Provider<StoreResetUseCase> refreshProvider, Provider<StoreDrainUseCase> cacheProvider, Provider<ImpressionReporter> loaderProvider, Provider<CacheFlushTask> mapperProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenter(channelDataProvider.get(), newsSourceProvider.get(), refreshProvider.get(), cacheProvider.get(), loaderProvider.get(), mapperProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * Makes a new factory around the given providers; they are kept as given, so two factories made
   * from the same ones share them.
   */
  public static WellatroHaoFeedPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> newsSourceProvider, Provider<StoreResetUseCase> refreshProvider, Provider<StoreDrainUseCase> cacheProvider, Provider<ImpressionReporter> loaderProvider, Provider<CacheFlushTask> mapperProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenterFactory(channelDataProvider, newsSourceProvider, refreshProvider, cacheProvider, loaderProvider, mapperProvider, refreshPresenterProvider);
  }
}
