/*
 * Creates ThemeDiscoverPresenter instances from four providers: config data and two schedulers go
 * into the constructor, and the ThemeItem transformer set is attached afterwards through
 * TransformersInjector. get forwards the factory's stored providers to the static newPresenter,
 * and create is the static way to build the factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ThemeBasePresenterFactory implements Factory {
  private final Provider<ThemeListConfig> dataProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider;

  public ThemeBasePresenterFactory(
      Provider<ThemeListConfig> dataProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Every call builds a new presenter; whether the config, schedulers and set are shared between
   * calls depends on how the passed providers cache.
   */
  public ThemeDiscoverPresenter get() {
    return newPresenter(
        dataProvider,
        mainSchedulerProvider,
        ioSchedulerProvider,
        transformersProvider);
  }

  public static ThemeDiscoverPresenter newPresenter(
      Provider<ThemeListConfig> dataProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider) {
    // The main scheduler comes before the io scheduler here, the reverse of
    // ThemeChannelPresenter2's constructor.
    ThemeDiscoverPresenter instance = new ThemeDiscoverPresenter(
        dataProvider.get(),
        mainSchedulerProvider.get(),
        ioSchedulerProvider.get());
    // Transformers are set only after the constructor returns, so the constructor itself cannot
    // see them.
    TransformersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static ThemeBasePresenterFactory create(
      Provider<ThemeListConfig> dataProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider) {
    return new ThemeBasePresenterFactory(dataProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
