/*
 * Supplies a BaseCardFeedPresenter by reading a list loader and two schedulers from their
 * providers and handing them to VineAutoplayModule.createRequest. get() goes through
 * provideFromProviders, which unpacks the providers, and then provideValue, which calls the module
 * and refuses a null result. The static create, provideFromProviders and provideValue methods let
 * callers build the factory, or the value, without going through get().
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds a BaseCardFeedPresenter through VineAutoplayModule.createRequest. Nothing is cached, so
 * each get() asks the module again.
 */
public final class VineAutoplayListPresenterFactory implements Factory {
  private final VineAutoplayModule module;

  private final Provider<CardListLoader> listProvider;

  /**
   * Given to createRequest as its second argument.
   */
  private final Provider<Scheduler> ioScheduler;

  /**
   * Given to createRequest as its third argument.
   */
  private final Provider<Scheduler> mainScheduler;

  public VineAutoplayListPresenterFactory(
      VineAutoplayModule module,
      Provider<CardListLoader> listProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.listProvider = listProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseCardFeedPresenter get() {
    return provideFromProviders(module, listProvider, ioScheduler, mainScheduler);
  }

  public static VineAutoplayListPresenterFactory create(
      VineAutoplayModule module,
      Provider<CardListLoader> listProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new VineAutoplayListPresenterFactory(module, listProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link VineAutoplayModule#createRequest(CardListLoader, Scheduler, Scheduler)} */
  public static BaseCardFeedPresenter provideFromProviders(
      VineAutoplayModule instance,
      Provider<CardListLoader> list,
      Provider<Scheduler> io,
      Provider<Scheduler> main) {
    // Each provider is read once per call, in list, io, main order, to match createRequest's
    // parameters.
    return provideValue(instance, list.get(), io.get(), main.get());
  }

  public static BaseCardFeedPresenter provideValue(VineAutoplayModule instance, CardListLoader list, Scheduler io, Scheduler main) {
    // checkNotNull throws a NullPointerException with this message when createRequest returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.createRequest(list, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
