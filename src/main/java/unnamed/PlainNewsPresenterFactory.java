/*
 * Dependency-injection factory for PlainNewsPresenter. It keeps four providers; each build passes
 * the news list presenter and the two schedulers to the constructor, then gives the transformer
 * set to PlainNewsPresenterInjector, which hands it to addTransformers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PlainNewsPresenterFactory implements Factory {
  private final Provider<NewsListPresenter> presenterProvider;

  private final Provider<io.reactivex.Scheduler> mainSchedulerProvider;

  private final Provider<io.reactivex.Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public PlainNewsPresenterFactory(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public PlainNewsPresenter createPresenter() {
    return createPresenter(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * Construction must come before injection, since injection calls a method on the built
   * presenter; main is the second constructor argument and io the third, and swapping the two
   * providers still compiles because both are Scheduler.
   */
  public static PlainNewsPresenter createPresenter(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
    PlainNewsPresenter instance = new PlainNewsPresenter(presenterProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    PlainNewsPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Returns a new factory each time; the providers are shared, not copied.
   */
  public static PlainNewsPresenterFactory create(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
    return new PlainNewsPresenterFactory(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
