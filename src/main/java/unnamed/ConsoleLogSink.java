package unnamed;

import android.util.Log;

/**
 * Writes log lines to the system log (logcat).
 */
public class ConsoleLogSink implements LogSink {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}
