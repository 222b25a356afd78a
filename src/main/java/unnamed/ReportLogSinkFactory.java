package unnamed;

import android.util.Log;

import dagger.internal.Factory;

/**
 * Supplies the network module's second log sink, which writes warnings and errors to the system
 * log.
 */
public final class ReportLogSinkFactory implements Factory<LogSink> {
  private static final ReportLogSinkFactory instance = new ReportLogSinkFactory();

  public LogSink get() {
    return new LogSink() {
      @Override
      public void log(int priority, String tag, String message) {
        if (priority >= Log.WARN) {
          Log.println(priority, tag, message);
        }
      }
    };
  }

  public static ReportLogSinkFactory create() {
    return instance;
  }
}
