/*
 * Builds RefreshTransformPresenter in two steps: it constructs one with a repository and two
 * schedulers, then injects the card transformer set. get() pulls one value from each of the four
 * providers on every call, so each call yields a new presenter. The transformers are therefore not
 * present while the constructor runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class RefreshTransformPresenterFactory implements Factory<RefreshTransformPresenter> {
  private final Provider<ChannelNewsListRepository2> moduleProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformerSetProvider;

  public RefreshTransformPresenterFactory(
      Provider<ChannelNewsListRepository2> moduleProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformerSetProvider) {
    this.moduleProvider = moduleProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformerSetProvider = transformerSetProvider;
  }

  @Override
  public RefreshTransformPresenter get() {
    return newRefreshTransformPresenter(moduleProvider, schedulerProvider, observeSchedulerProvider, transformerSetProvider);
  }

  public static RefreshTransformPresenter newRefreshTransformPresenter(
      Provider<ChannelNewsListRepository2> moduleProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformerSetProvider) {
    // Both schedulers share a type, so only position tells them apart: the first provider fills
    // the scheduler parameter and the second fills observeScheduler. Swapping the providers would
    // still compile.
    RefreshTransformPresenter instance = new RefreshTransformPresenter(moduleProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    // Must follow construction, since the set is applied by a setter on the finished instance.
    RefreshTransformInjector.injectTransformers(instance, transformerSetProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; none is queried until get().
   */
  public static RefreshTransformPresenterFactory create(
      Provider<ChannelNewsListRepository2> moduleProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformerSetProvider) {
    return new RefreshTransformPresenterFactory(moduleProvider, schedulerProvider, observeSchedulerProvider, transformerSetProvider);
  }
}
