package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line to every registered sink (the console, the trace file). Sinks may be added
 * and removed from any thread while lines are being logged.
 */
public final class LogDispatcher {

    private static final List<LogSink> sinks = new CopyOnWriteArrayList<>();
    private static volatile String logPath;

    private LogDispatcher() {
    }

    /** A sink already registered is not added twice. */
    public static void addSink(LogSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public static void removeSink(LogSink sink) {
        sinks.remove(sink);
    }

    /** The directory the trace file sink writes into. */
    public static void setLogPath(String path) {
        logPath = path;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static void verbose(String tag, String message) {
        dispatch(Log.VERBOSE, tag, message);
    }

    public static void debug(String tag, String message) {
        dispatch(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        dispatch(Log.INFO, tag, message);
    }

    public static void warning(String tag, String message) {
        dispatch(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        dispatch(Log.ERROR, tag, message);
    }

    /** Logs the message followed by the throwable's stack trace, at error level. */
    public static void logThrowable(String tag, Throwable t, String message) {
        dispatch(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(t));
    }

    private static void dispatch(int priority, String tag, String message) {
        for (LogSink sink : sinks) {
            sink.log(priority, tag, message);
        }
    }
}
