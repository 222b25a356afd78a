package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a ThemeDiscoverPresenter from four providers. Every call to get or b constructs a new
 * presenter instead of reusing one.
 */
public final class ThemeBasePresenterFactory implements iby {
  private final ids<ThemeListConfig> dataProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider;

  public ThemeBasePresenterFactory(
      ids<ThemeListConfig> dataProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Object-typed entry point required by iby. It returns the same presenter that get builds.
   */
  @Override
  public Object b() {
    return get();
  }

  public ThemeDiscoverPresenter get() {
    return newPresenter(
        dataProvider,
        mainSchedulerProvider,
        ioSchedulerProvider,
        transformersProvider);
  }

  public static ThemeDiscoverPresenter newPresenter(
      ids<ThemeListConfig> dataProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider) {
    // The presenter is constructed without transformers. setTransformers is the last step before
    // the instance is returned, so the constructor never sees the set.
    ThemeDiscoverPresenter instance = new ThemeDiscoverPresenter(
        dataProvider.b(),
        mainSchedulerProvider.b(),
        ioSchedulerProvider.b());
    TransformersInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  /**
   * Only stores the providers. Nothing is read from them until get is called.
   */
  public static ThemeBasePresenterFactory create(
      ids<ThemeListConfig> dataProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<ThemeItem, ThemeItem>>> transformersProvider) {
    return new ThemeBasePresenterFactory(dataProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
