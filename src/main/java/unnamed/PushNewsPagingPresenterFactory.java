/*
 * Dagger factory that builds a PushNewsPagingPresenter from four providers. The loader and the two
 * schedulers go to the constructor, and the transformer set is injected afterwards through
 * PushNewsPagingPresenterInjector. create and the constructor only store the providers; nothing is
 * fetched from them until get or newInstance runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new PushNewsPagingPresenter on every request. Nothing is cached, so each caller gets
 * its own presenter and its own transformer set.
 */
public final class PushNewsPagingPresenterFactory implements Factory {
  private final Provider<PushNewsPagingLoader> modelProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Supplies the set of result transformers handed to the presenter after construction; each takes
   * and gives CardListResult<Card>.
   */
  private final Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider;

  public PushNewsPagingPresenterFactory(
      Provider<PushNewsPagingLoader> modelProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    this.modelProvider = modelProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Reads every provider again on each call.
   */
  public PushNewsPagingPresenter get() {
    return newInstance(modelProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * Static, so a presenter can be built without a factory instance. The providers are read in
   * argument order, from the loader first to the transformer set last.
   */
  public static PushNewsPagingPresenter newInstance(Provider<PushNewsPagingLoader> modelProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    // Transformers are injected only after construction, so the constructor runs without them.
    PushNewsPagingPresenter instance = new PushNewsPagingPresenter(modelProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    // The injector gets the whole set at once, and the instance is returned only after this step,
    // so no caller receives a presenter without its transformers.
    PushNewsPagingPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static PushNewsPagingPresenterFactory create(Provider<PushNewsPagingLoader> modelProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    // Same as calling the constructor; a null provider is not checked here and would only fail
    // with NullPointerException when get reads it.
    return new PushNewsPagingPresenterFactory(modelProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
