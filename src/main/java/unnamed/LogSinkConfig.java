package unnamed;

import android.util.Log;

/**
 * Which log lines a sink passes on: those at or above its minimum priority.
 */
public class LogSinkConfig {

    private final int minPriority;

    public LogSinkConfig(int minPriority) {
        this.minPriority = minPriority;
    }

    /** Passes info, warnings and errors. */
    public static LogSinkConfig getDefault() {
        return new LogSinkConfig(Log.INFO);
    }

    public int getMinPriority() {
        return minPriority;
    }
}
