/*
 * Creates ThemeCardPresenter instances the same way ThemeBasePresenterFactory builds its
 * presenter: config and schedulers are pulled from providers into the constructor, then a set of
 * CardResult<Card> transformers is attached through CardTransformersInjector. The instance get
 * uses the providers stored at creation, while the static newPresenter accepts any providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ThemeCardPresenterFactory implements Factory {
  private final Provider<ThemeListConfig> dataProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

  public ThemeCardPresenterFactory(
      Provider<ThemeListConfig> dataProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Returns a fresh presenter on each call; nothing is cached here.
   */
  public ThemeCardPresenter get() {
    return newPresenter(
        dataProvider,
        mainSchedulerProvider,
        ioSchedulerProvider,
        transformersProvider);
  }

  public static ThemeCardPresenter newPresenter(
      Provider<ThemeListConfig> dataProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    // Arguments go in data, main scheduler, io scheduler order, matching the presenter
    // constructor; swapping the two scheduler providers would still compile but run work on the
    // wrong threads.
    ThemeCardPresenter instance = new ThemeCardPresenter(
        dataProvider.get(),
        mainSchedulerProvider.get(),
        ioSchedulerProvider.get());
    // Injection follows construction, so a presenter built directly with new has no transformers
    // until setTransformers is called.
    CardTransformersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static ThemeCardPresenterFactory create(
      Provider<ThemeListConfig> dataProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    return new ThemeCardPresenterFactory(dataProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
