package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Times the steps of the app's start by name: start marks the beginning of a step, record logs the
 * time since then, stop logs it and forgets the step, and mark logs a point in time.
 */
public class PerformanceTracker {

    private static final String TAG = "PerformanceTracker";

    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void start(String name) {
        starts.put(name, SystemClock.elapsedRealtime());
    }

    public static synchronized void stop(String name) {
        Long start = starts.remove(name);
        if (start != null) {
            LogUtils.logDebug(TAG, name + " took " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static void record(String name) {
        record(name, null);
    }

    /** Logs the time since the step started, with the given tags; the step goes on. */
    public static synchronized void record(String name, String[] tags) {
        Long start = starts.get(name);
        if (start != null) {
            LogUtils.logDebug(TAG, name + (tags == null ? "" : " " + Arrays.toString(tags)) + " at "
                    + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static void mark(String name) {
        LogUtils.logDebug(TAG, name + " at " + SystemClock.elapsedRealtime());
    }

    public static void mark(String name, String point) {
        record(name, new String[]{point});
    }
}
