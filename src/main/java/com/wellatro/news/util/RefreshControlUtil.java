package com.wellatro.news.util;

import android.content.SharedPreferences;

import unnamed.AppContext;

/**
 * Paces repeated work: each operation (and each channel's refresh) records when it last ran, and
 * is due again once its threshold has passed since then. The times are kept in the app's
 * preferences, so the pacing lasts across launches.
 */
public class RefreshControlUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** How long a channel's list stays fresh. */
    private static final long CHANNEL_THRESHOLD = 30 * MINUTE;

    private static final String PREFS = "refresh_control";
    private static final String CHANNEL_PREFIX = "channel_";

    /** The paced operations, each with the time that must pass before it is due again. */
    public enum OPERATION {
        BIND_LOCATION_API(DAY),
        CHN_LIST_UPDATE(HOUR),
        CLEAR_IMAGE_CACHE(3 * DAY),
        CLEAR_HYBRID_REQUEST_CACHE(7 * DAY),
        CHECK_UPDATE(DAY),
        SEND_APP_LIST(DAY),
        REC_APP_LIST(DAY),
        REFRESH_INSTALLED_APPS(DAY),
        WEATHER_ADDR(HOUR),
        APPX_UPDATED_CONFIG(DAY),
        RECV_PUSH(30 * MINUTE),
        RETRY_FAILED_REQUEST(5 * MINUTE),
        EXECUTE_PENDING_OPERATION(MINUTE),
        POPULAR_CHANNELS(30 * MINUTE),
        POPULAR_NEWS(30 * MINUTE),
        HOT_NEWS(30 * MINUTE),
        REFRESH_USER_FOLLOWING(DAY),
        LOGIN(DAY),
        AB_TEST(HOUR),
        ABTEST_UPDATE(HOUR);

        /** Milliseconds between two runs. */
        public final long threshold;

        OPERATION(long threshold) {
            this.threshold = threshold;
        }
    }

    private static SharedPreferences prefs() {
        return AppContext.getPreferences(PREFS);
    }

    /**
     * True when the threshold has passed since the key last ran. A key that never ran starts its
     * clock now and answers firstTime.
     */
    private static boolean isDue(String key, long threshold, boolean firstTime) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
            return firstTime;
        }
        return System.currentTimeMillis() - prefs.getLong(key, 0) > threshold;
    }

    private static void mark(String key, long time) {
        prefs().edit().putLong(key, time).apply();
    }

    // ---- operations

    /** True when the operation is due; the first check ever starts its clock and answers firstTime. */
    public static boolean needRefresh(OPERATION operation, boolean firstTime) {
        return isDue(operation.name(), operation.threshold, firstTime);
    }

    public static boolean shouldRefresh(OPERATION operation, boolean firstTime) {
        return needRefresh(operation, firstTime);
    }

    public static boolean isAllowed(OPERATION operation, boolean firstTime) {
        return needRefresh(operation, firstTime);
    }

    public static boolean shouldOperate(OPERATION operation, boolean firstTime) {
        return needRefresh(operation, firstTime);
    }

    /** Records that the operation ran now. */
    public static void markRefreshed(OPERATION operation) {
        mark(operation.name(), System.currentTimeMillis());
    }

    public static void updateRefreshTime(OPERATION operation) {
        markRefreshed(operation);
    }

    public static void recordOperation(OPERATION operation) {
        markRefreshed(operation);
    }

    public static void markOperation(OPERATION operation) {
        markRefreshed(operation);
    }

    public static void consume(OPERATION operation) {
        markRefreshed(operation);
    }

    /** Makes the operation due at the next check. */
    public static void markNeedRefresh(OPERATION operation) {
        mark(operation.name(), 0);
    }

    public static void refresh(OPERATION operation) {
        markNeedRefresh(operation);
    }

    // ---- channels

    /** True when the channel's list is older than the channel threshold. */
    public static boolean needRefresh(String channelId, boolean firstTime) {
        return isDue(CHANNEL_PREFIX + channelId, CHANNEL_THRESHOLD, firstTime);
    }

    public static boolean isRefreshNeeded(String channelId, boolean firstTime) {
        return needRefresh(channelId, firstTime);
    }

    /** Records that the channel's list was refreshed now. */
    public static void markChannelRefreshed(String channelId) {
        mark(CHANNEL_PREFIX + channelId, System.currentTimeMillis());
    }

    public static void clearRefresh(String channelId) {
        markChannelRefreshed(channelId);
    }

    /** Forgets every recorded time (a signed-off account starts over). */
    public static void reset() {
        prefs().edit().clear().apply();
    }
}
