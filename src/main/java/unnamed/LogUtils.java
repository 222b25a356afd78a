/*
 * Front end for app logging. init reads the saved trace switch and registers sinks with
 * LogDispatcher: a console sink in debug mode, and a file sink when tracing is on. Each log method
 * forwards to LogDispatcher only while debug or trace is enabled. setTraceEnabled attaches or
 * detaches the file sink at runtime and persists the switch. exportLogs zips the numbered CSV
 * files in the log directory on a background thread and passes the archive to a callback. init
 * must come first, because it stores the context and tag used to resolve the directory.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LogUtils {
    /**
     * Changing this later through setDebugEnabled does not add or remove the console sink.
     */
    public static boolean debugEnabled = false;
    private static final AtomicBoolean traceEnabled = new AtomicBoolean(false);
    private static SharedPreferences prefs;
    private static String logDir;
    private static String appName;
    private static LogSink consoleSink;
    private static LogSink traceSink;
    private static Context context;

    /**
     * The console sink is attached only if debug is on at this point; the file sink depends on the
     * switch persisted under enabled_trace_log.
     */
    public static void init(Context appContext, String tag, boolean enableDebug) {
        debugEnabled = enableDebug;
        context = appContext;
        appName = tag;

        if (debugEnabled) {
            consoleSink = new ConsoleLogSink();
            LogDispatcher.addSink(consoleSink);
        }

        prefs = appContext.getSharedPreferences("local_log_settings", Context.MODE_PRIVATE);
        boolean traceFromPrefs = prefs != null && prefs.getBoolean("enabled_trace_log", false);
        traceEnabled.set(traceFromPrefs);

        if (traceEnabled.get()) {
            logDir = LogPathUtils.resolveLogDir(appContext, tag);
            LogDispatcher.setLogPath(logDir);
            if (debugEnabled) {
                Log.d("LogUtils", "LOG_PATH = " + logDir);
            }
            traceSink = new FileLogSink();
            LogDispatcher.addSink(traceSink);
        }
    }

    public static void logThrowable(Throwable t) {
        logThrowableOrRethrow(t, false);
    }

    /**
     * In debug mode with shouldRethrow, the throwable is wrapped in a RuntimeException and thrown.
     * Otherwise its stack trace is printed, and an OutOfMemoryError while printing is swallowed. A
     * null throwable does nothing.
     */
    public static void logThrowableOrRethrow(Throwable t, boolean shouldRethrow) {
        if (t != null) {
            if (shouldRethrow && debugEnabled) {
                throw new RuntimeException(t);
            }

            try {
                t.printStackTrace();
            } catch (OutOfMemoryError ignored) {
            }
        }

    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isTraceEnabled() {
        return traceEnabled.get();
    }

    public static boolean isLoggingEnabled() {
        return debugEnabled || traceEnabled.get();
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Acts only on a real change. Enabling resolves the directory on first use and reuses an
     * existing file sink; disabling detaches the sink. The new state is persisted either way.
     */
    public static void setTraceEnabled(boolean enabled) {
        if (traceEnabled.get() != enabled) {
            traceEnabled.set(enabled);
            if (enabled) {
                if (TextUtils.isEmpty(logDir)) {
                    logDir = LogPathUtils.resolveLogDir(context, appName);
                    LogDispatcher.setLogPath(logDir);
                    if (debugEnabled) {
                        Log.d("LogUtils", "LOG_PATH = " + logDir);
                    }
                }
                if (traceSink == null) {
                    traceSink = new FileLogSink();
                }
                LogDispatcher.addSink(traceSink);
            } else if (traceSink != null) {
                LogDispatcher.removeSink(traceSink);
            }
            if (prefs != null) {
                prefs.edit().putBoolean("enabled_trace_log", enabled).apply();
            }
        }
    }

    public static void logDebug(String tag, String message) {
        if (isLoggingEnabled()) {
            LogDispatcher.debug(tag, message);
        }
    }

    public static void logDebugWithThrowable(String tag, String message, Throwable t) {
        if (isLoggingEnabled()) {
            LogDispatcher.logThrowable(tag, t, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (isLoggingEnabled()) {
            LogDispatcher.info(tag, message);
        }
    }

    @Deprecated
    public static void logInfoWithThrowable(String tag, String message, Throwable t) {
        if (isLoggingEnabled()) {
            LogDispatcher.logThrowable(tag, t, message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (isLoggingEnabled()) {
            LogDispatcher.warning(tag, message);
        }
    }

    /**
     * Logs at warning level, appending the caller stack when dumpStack is true.
     */
    public static void logDebugWithStack(String tag, String message, boolean dumpStack) {
        if (isLoggingEnabled()) {
            logWarning(tag, message + (dumpStack ? getCallerStackTrace() : ""));
        }
    }

    public static void logError(String tag, String message) {
        if (isLoggingEnabled()) {
            LogDispatcher.error(tag, message);
        }
    }

    /**
     * Logs at error level, appending the caller stack when dumpStack is true.
     */
    public static void logInfoWithStack(String tag, String message, boolean dumpStack) {
        if (isLoggingEnabled()) {
            logError(tag, message + (dumpStack ? getCallerStackTrace() : ""));
        }
    }

    public static void logVerbose(String tag, String message) {
        if (isLoggingEnabled()) {
            LogDispatcher.verbose(tag, message);
        }
    }

    /**
     * Logs at verbose level, appending the caller stack when dumpStack is true.
     */
    public static void logWarningWithStack(String tag, String message, boolean dumpStack) {
        if (isLoggingEnabled()) {
            logVerbose(tag, message + (dumpStack ? getCallerStackTrace() : ""));
        }
    }

    /**
     * Starts at index 4 to drop the frames of this helper and the logging calls above it, so the
     * output begins near the caller; each frame becomes one "\tat ..." line.
     */
    private static String getCallerStackTrace() {
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 4; i < stackTraces.length; i++) {
            sb.append("\tat ").append(stackTraces[i]).append('\n');
        }
        return sb.toString();
    }

    /**
     * The scan, zip and delete run on the thread-pool executor; the result is delivered in
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public static void exportLogs(final LogExportCallback callback) {
        new AsyncTask<Void, Void, File>() {
            protected File doInBackground(Void... params) {
                List<File> files = new ArrayList<>();
                int n = 0;
                // Collects logs_0.csv, logs_1.csv and so on, stopping at the first missing index,
                // so files after a gap are not included.
                File logFile = new File(logDir, String.format("%s_%s.csv", new Object[]{"logs", n}));
                for (; logFile.exists(); logFile = new File(logDir, String.format("%s_%s.csv", new Object[]{"logs", n}))) {
                    files.add(logFile);
                    n++;
                }

                File file = null;
                if (!files.isEmpty()) {
                    file = new File(logDir, "log_target_" + System.currentTimeMillis() + ".zip");

                    try {
                        ZipUtils.zip(files, file);
                        // Source CSVs are deleted only after zipping succeeded; on IOException the
                        // partial zip is deleted and null is returned.
                        for (File f : files) {
                            f.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        file = null;
                    }
                }
                return file;
            }

            // The callback receives null when no log files exist or zipping failed, and the path
            // is then logged as "".
            protected void onPostExecute(File file) {
                if (callback != null) {
                    callback.onLogsExported(file);
                }

                logWarning("LogUtils", "file = " + (file == null ? "" : file.getAbsolutePath()));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public interface LogExportCallback {
        void onLogsExported(File zipFile);
    }
}
