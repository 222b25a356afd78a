/*
 * Dagger Factory providing the autoplay screen's BaseTransformedPresenter over Card,
 * CardListRequest and CardListResult2. get() routes through provideFromProviders, which resolves
 * the CardListLoader, the IO Scheduler and the UI Scheduler and passes them to provideStream.
 * provideStream calls VineAutoplayModule.createStream and rejects a null result. The stream it
 * returns is one of the five inputs that VineAutoplayPresenterFactory passes to createPresenter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class VineAutoplayStreamFactory implements Factory<BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>>> {
  private final VineAutoplayModule autoplayModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Both scheduler Providers have the same type, so passing them in swapped order still compiles;
   * keep IO before UI.
   */
  public VineAutoplayStreamFactory(VineAutoplayModule autoplayModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.autoplayModule = autoplayModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>> get() {
    return provideFromProviders(autoplayModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>> provideFromProviders(VineAutoplayModule autoplayModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Resolved in argument order: loader, IO scheduler, UI scheduler, once per call.
    return provideStream(autoplayModule, sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VineAutoplayStreamFactory create(
      VineAutoplayModule autoplayModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Holds the module and Providers; the stream is created only when get() runs.
    return new VineAutoplayStreamFactory(autoplayModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>> provideStream(VineAutoplayModule autoplayModule, CardListLoader source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // Converts a null stream from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(autoplayModule.createStream(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
