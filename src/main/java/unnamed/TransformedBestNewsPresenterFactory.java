/*
 * Dependency-injection factory for TransformedBestNewsPresenter. Each build fetches the news list
 * presenter and the main and io schedulers from their providers, constructs the presenter, then
 * passes the provided transformer set through TransformedBestNewsPresenterInjector to
 * addTransformers, which adds an InterestStickyCardFilter to that set.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformedBestNewsPresenterFactory implements Factory {
  private final Provider<NewsListPresenter> presenterProvider;

  private final Provider<io.reactivex.Scheduler> mainSchedulerProvider;

  private final Provider<io.reactivex.Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

  /**
   * Only stores the providers; nothing is fetched until a presenter is built.
   */
  public TransformedBestNewsPresenterFactory(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public TransformedBestNewsPresenter createPresenter() {
    return createPresenter(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * If the transformer provider returns the same set each time, every new presenter adds its own
   * filter to that one shared set.
   */
  public static TransformedBestNewsPresenter createPresenter(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
    // Both schedulers share one type, so the compiler does not check their order here: main is
    // second, io third.
    TransformedBestNewsPresenter instance = new TransformedBestNewsPresenter(presenterProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    TransformedBestNewsPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Returns a new factory that shares the given providers.
   */
  public static TransformedBestNewsPresenterFactory create(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
    return new TransformedBestNewsPresenterFactory(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
