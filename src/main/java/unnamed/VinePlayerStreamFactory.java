/*
 * Dagger Factory that wraps a LiveCardConverter in a BasePlainNewsPresenter over Card,
 * CardRequest2 and ChannelCardResult using VineIntentModule.createStream. get() calls
 * provideFromProviders, which resolves the converter, the IO Scheduler and the UI Scheduler and
 * hands them to provideStream, where a null result is rejected. Its input type is what
 * VineCardSourceFactory supplies, and its output type is what VineIntentPresenterFactory consumes.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class VinePlayerStreamFactory implements Factory<BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult>> {
  private final VineIntentModule intentModule;

  /**
   * Of the type VineCardSourceFactory supplies.
   */
  private final Provider<LiveCardConverter> cardSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Both Scheduler Providers have the same type, so their order here is the only thing telling IO
   * from UI.
   */
  public VinePlayerStreamFactory(VineIntentModule intentModule,
      Provider<LiveCardConverter> cardSourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.intentModule = intentModule;
    this.cardSourceProvider = cardSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> get() {
    return provideFromProviders(intentModule, cardSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> provideFromProviders(VineIntentModule intentModule, Provider<LiveCardConverter> cardSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Converter first, then the IO scheduler, then the UI scheduler, on every call.
    return provideStream(intentModule, cardSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VinePlayerStreamFactory create(
      VineIntentModule intentModule, Provider<LiveCardConverter> cardSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VinePlayerStreamFactory(intentModule, cardSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardRequest2, ChannelCardResult> provideStream(VineIntentModule intentModule, LiveCardConverter source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // A null stream from createStream is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(intentModule.createStream(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
