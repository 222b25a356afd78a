/*
 * Dagger factory with one shared static instance. Each get asks ProviderModule for a new
 * DefaultLogSink, built from the default config and the current log writer, and checks it for
 * null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LogSinkFactory implements Factory<LogSink> {
  private static final LogSinkFactory instance = new LogSinkFactory();

  public LogSink get() {
    return provide();
  }

  public static LogSink provide() {
    return provideChecked();
  }

  public static LogSinkFactory create() {
    return instance;
  }

  public static LogSink provideChecked() {
    return Preconditions.checkNotNull(ProviderModule.getLogSink(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
