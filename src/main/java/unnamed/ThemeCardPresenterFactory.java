package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Same shape as ThemeBasePresenterFactory. It builds a ThemeCardPresenter whose transformers act
 * on CardResult<Card> instead of ThemeItem.
 */
public final class ThemeCardPresenterFactory implements iby {
  private final ids<ThemeListConfig> dataProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

  public ThemeCardPresenterFactory(
      ids<ThemeListConfig> dataProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Object-typed entry point for iby. It returns exactly what get returns.
   */
  @Override
  public Object b() {
    return get();
  }

  public ThemeCardPresenter get() {
    return newPresenter(
        dataProvider,
        mainSchedulerProvider,
        ioSchedulerProvider,
        transformersProvider);
  }

  public static ThemeCardPresenter newPresenter(
      ids<ThemeListConfig> dataProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    // Arguments go data, main scheduler, io scheduler. Both scheduler providers have the same
    // type, so swapping them would still compile.
    ThemeCardPresenter instance = new ThemeCardPresenter(
        dataProvider.b(),
        mainSchedulerProvider.b(),
        ioSchedulerProvider.b());
    // Transformers are set only after construction, then the instance is returned.
    CardTransformersInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  public static ThemeCardPresenterFactory create(
      ids<ThemeListConfig> dataProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    return new ThemeCardPresenterFactory(dataProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
