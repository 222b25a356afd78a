package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a BaseCardFeedPresenter through VineAutoplayModule.createRequest. Nothing is cached, so
 * each get() asks the module again.
 */
public final class VinePresenterFactory3 implements iby {
  private final VineAutoplayModule module;

  private final ids<CardListLoader> listProvider;

  private final ids<Scheduler> ioScheduler;

  private final ids<Scheduler> mainScheduler;

  public VinePresenterFactory3(
      VineAutoplayModule module,
      ids<CardListLoader> listProvider,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.listProvider = listProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    // Gives the same result as get(), typed as Object, for callers that hold this only as iby.
    return get();
  }

  public BaseCardFeedPresenter get() {
    return provideFromProviders(module, listProvider, ioScheduler, mainScheduler);
  }

  public static VinePresenterFactory3 create(
      VineAutoplayModule module,
      ids<CardListLoader> listProvider,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    return new VinePresenterFactory3(module, listProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link VineAutoplayModule#createRequest(CardListLoader, Scheduler, Scheduler)} */
  public static BaseCardFeedPresenter provideFromProviders(
      VineAutoplayModule instance,
      ids<CardListLoader> list,
      ids<Scheduler> io,
      ids<Scheduler> main) {
    // Each provider is read once per call, in list, io, main order, to match createRequest's
    // parameters.
    return provideValue(instance, list.b(), io.b(), main.b());
  }

  public static BaseCardFeedPresenter provideValue(VineAutoplayModule instance, CardListLoader list, Scheduler io, Scheduler main) {
    return icb.a(instance.createRequest(list, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
