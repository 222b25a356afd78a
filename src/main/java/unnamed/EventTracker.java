/*
 * Static event-tracking entry points. As written, start, stop, mark, report and clear have empty
 * bodies, and only track does work, passing the context, event and value straight to
 * Analytics.track.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventTracker {

    private static final Map<String, Long> timings = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> groups = new ConcurrentHashMap<>();

    public static void start(String key) {
    }

    public static void stop(String key) {
    }

    public static void mark(String key) {
    }

    public static void report(String key) {
    }

    public static void clear(String key) {
    }

    /**
     * Reports an event with its value.
     */
    public static void track(Context context, String event, String value) {
        Analytics.track(context, event, value);
    }
}
