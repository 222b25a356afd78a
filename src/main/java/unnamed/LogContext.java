/*
 * Holds one process-wide LogSink that turns an android.util.Log priority into the matching
 * LogDispatcher call, so lines written to getWriter() reach every registered sink.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log context: its writer hands lines to the sinks LogDispatcher holds (the console, the
 * trace file).
 */
public final class LogContext {

    private static final LogContext INSTANCE = new LogContext();

    /**
     * Must not itself be added to LogDispatcher, since each line would dispatch back into it
     * without end.
     */
    private final LogSink writer = new LogSink() {
        @Override
        public void log(int priority, String tag, String message) {
            switch (priority) {
                case Log.VERBOSE:
                    LogDispatcher.verbose(tag, message);
                    break;
                case Log.DEBUG:
                    LogDispatcher.debug(tag, message);
                    break;
                case Log.INFO:
                    LogDispatcher.info(tag, message);
                    break;
                case Log.WARN:
                    LogDispatcher.warning(tag, message);
                    break;
                // Every other priority, ERROR and unknown values included, goes out as an error;
                // Log.ASSERT (7), for one, reaches LogDispatcher.error.
                default:
                    LogDispatcher.error(tag, message);
                    break;
            }
        }
    };

    private LogContext() {
    }

    public static LogContext getInstance() {
        return INSTANCE;
    }

    public LogSink getWriter() {
        return writer;
    }
}
