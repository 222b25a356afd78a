package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a ChannelInteractor through ChannelModule2 from the city switcher provider and the
 * subscribe and observe scheduler providers.
 */
public final class ChannelInteractorFactory implements iby {
    private final ChannelModule2 channelModule;

    private final ids<CityChannelSwitcher> switcherProvider;

  private final ids<Scheduler> subscribeSchedulerProvider;

  private final ids<Scheduler> observeSchedulerProvider;

  public ChannelInteractorFactory(ChannelModule2 channelModule,
          ids<CityChannelSwitcher> switcherProvider,
          ids<Scheduler> subscribeSchedulerProvider,
          ids<Scheduler> observeSchedulerProvider) {
      this.channelModule = channelModule;
    this.switcherProvider = switcherProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public Object b() {
      return getInteractor();
  }

    public ChannelInteractor getInteractor() {
        return provideInteractor(channelModule, switcherProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static ChannelInteractor provideInteractor(
            ChannelModule2 instance,
            ids<CityChannelSwitcher> switcherProvider,
            ids<Scheduler> subScheduler,
            ids<Scheduler> obsScheduler) {
        // All three providers are read on every call. The subscribe scheduler must precede the
        // observe scheduler; both are Scheduler, so a swap still compiles.
        return provideNonNullInteractor(instance, switcherProvider.b(), subScheduler.b(), obsScheduler.b());
    }

    public static ChannelInteractorFactory create(ChannelModule2 channelModule,
                                                  ids<CityChannelSwitcher> switcherProvider,
                                                  ids<Scheduler> subscribeSchedulerProvider,
                                                  ids<Scheduler> observeSchedulerProvider) {
        return new ChannelInteractorFactory(channelModule, switcherProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

    public static ChannelInteractor provideNonNullInteractor(ChannelModule2 instance, CityChannelSwitcher switcher, Scheduler subScheduler, Scheduler obsScheduler) {
        // The module result goes through icb.a with a message that this provider must not return
        // null.
        return icb.a(instance.provideChannelInteractor(switcher, subScheduler, obsScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
