/*
 * Provides ImpressionReporter instances: get calls newInstance, which reads one scheduler from the
 * provider and passes it to the constructor, where it serves as both scheduler arguments.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ImpressionReporterFactory implements Factory<ImpressionReporter> {
  private final Provider<Scheduler> schedulerProvider;

  public ImpressionReporterFactory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ImpressionReporter get() {
    // Each call creates a reporter with fresh, empty tracking state.
    return newInstance(schedulerProvider);
  }

  public static ImpressionReporter newInstance(Provider<Scheduler> schedulerProvider) {
    return new ImpressionReporter(schedulerProvider.get());
  }

  public static ImpressionReporterFactory create(Provider<Scheduler> schedulerProvider) {
    return new ImpressionReporterFactory(schedulerProvider);
  }
}
