/*
 * Provides ScrollStateTracker instances; get delegates to newInstance, which asks the one
 * scheduler provider twice, once for the main and once for the io scheduler argument.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScrollStateTrackerFactory implements Factory<ScrollStateTracker> {
  private final Provider<Scheduler> schedulerProvider;

  public ScrollStateTrackerFactory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ScrollStateTracker get() {
    // No instance is cached, so each caller gets its own scroll state.
    return newInstance(schedulerProvider);
  }

  public static ScrollStateTracker newInstance(Provider<Scheduler> schedulerProvider) {
    return new ScrollStateTracker(schedulerProvider.get(), schedulerProvider.get());
  }

  public static ScrollStateTrackerFactory create(Provider<Scheduler> schedulerProvider) {
    return new ScrollStateTrackerFactory(schedulerProvider);
  }
}
