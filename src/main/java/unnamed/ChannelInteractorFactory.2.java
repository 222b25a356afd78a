package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds a ChannelInteractor through ChannelModule2 from the city switcher provider and the
 * subscribe and observe scheduler providers.
 */
public final class ChannelInteractorFactory implements Factory {
    private final ChannelModule2 channelModule;

    private final Provider<CityChannelSwitcher> switcherProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ChannelInteractorFactory(ChannelModule2 channelModule,
          Provider<CityChannelSwitcher> switcherProvider,
          Provider<Scheduler> subscribeSchedulerProvider,
          Provider<Scheduler> observeSchedulerProvider) {
      this.channelModule = channelModule;
    this.switcherProvider = switcherProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public Object get() {
      return getInteractor();
  }

    public ChannelInteractor getInteractor() {
        return provideInteractor(channelModule, switcherProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static ChannelInteractor provideInteractor(
            ChannelModule2 instance,
            Provider<CityChannelSwitcher> switcherProvider,
            Provider<Scheduler> subScheduler,
            Provider<Scheduler> obsScheduler) {
        // All three providers are read on every call. The subscribe scheduler must precede the
        // observe scheduler; both are Scheduler, so a swap still compiles.
        return provideNonNullInteractor(instance, switcherProvider.get(), subScheduler.get(), obsScheduler.get());
    }

    public static ChannelInteractorFactory create(ChannelModule2 channelModule,
                                                  Provider<CityChannelSwitcher> switcherProvider,
                                                  Provider<Scheduler> subscribeSchedulerProvider,
                                                  Provider<Scheduler> observeSchedulerProvider) {
        return new ChannelInteractorFactory(channelModule, switcherProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

    public static ChannelInteractor provideNonNullInteractor(ChannelModule2 instance, CityChannelSwitcher switcher, Scheduler subScheduler, Scheduler obsScheduler) {
        // The module result goes through Preconditions.checkNotNull with a message that this provider must not return
        // null.
        return Preconditions.checkNotNull(instance.provideChannelInteractor(switcher, subScheduler, obsScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
