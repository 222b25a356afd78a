/*
 * Keeps flags and values that screens pass to each other in one preferences file,
 * "channel_edit_flags", fetched through AppContext.getPreferences on every call. Each public
 * getter or setter wraps one typed helper with one fixed key. Missing strings read as null and
 * missing longs as 0; each boolean getter here passes false as its default. Every write uses
 * apply, which stores the value in the background rather than waiting for the disk.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Flags and values that screens hand to each other around the channel lists: the doc a channel
 * must show first, the channel and context a search opened, the local channel's POI reset, the
 * guides shown, city and sync times. They are kept in the app's preferences.
 */
public class ChannelEditFlags {

    private static SharedPreferences prefs() {
        return AppContext.getPreferences("channel_edit_flags");
    }

    /**
     * Returns null when the key was never stored or has been removed, for example after
     * resetFlags.
     */
    private static String getString(String key) {
        return prefs().getString(key, null);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when the key is absent, so callers can treat 0 as "never recorded".
     */
    private static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Clears the one-off values: the forced doc, the search channel and context, the flag. */
    public static void resetFlags() {
        // One editor and a single apply remove all five one-off keys together. City, POI, guide,
        // sync-time and refresh values are kept.
        prefs().edit().remove("force_docid").remove("force_docid_channel").remove("search_channel_id")
                .remove("search_context").remove("flag").apply();
    }

    // ---- the doc a channel shows first

    public static String getForceDocId() {
        return getString("force_docid");
    }

    public static void setForceDocId(String docId) {
        putString("force_docid", docId);
    }

    public static String getForceDocIdChannel() {
        return getString("force_docid_channel");
    }

    public static void setForceDocIdChannel(String channelId) {
        putString("force_docid_channel", channelId);
    }

    // ---- search

    public static String getSearchChannelId() {
        return getString("search_channel_id");
    }

    public static void setSearchChannelId(String channelId) {
        putString("search_channel_id", channelId);
    }

    public static String getSearchContext() {
        return getString("search_context");
    }

    public static void setSearchContext(String context) {
        putString("search_context", context);
    }

    // ---- local channel

    public static long getLocationSwitchTime() {
        return getLong("location_switch_time");
    }

    public static void setLocationSwitchTime(long time) {
        putLong("location_switch_time", time);
    }

    /**
     * Reads false until a reset is marked pending. resetFlags leaves this key alone, so only
     * setPoiResetPending(false) clears it.
     */
    public static boolean isPoiResetPending() {
        return getBoolean("poi_reset_pending", false);
    }

    public static void setPoiResetPending(boolean pending) {
        putBoolean("poi_reset_pending", pending);
    }

    public static String getPoiResetChannelId() {
        return getString("poi_reset_channel_id");
    }

    public static void setPoiResetChannelId(String channelId) {
        putString("poi_reset_channel_id", channelId);
    }

    public static void setCityId(String cityId) {
        putString("city_id", cityId);
    }

    public static void setCityEdited(boolean edited) {
        putBoolean("city_edited", edited);
    }

    public static void setCityChangeTime(long time) {
        putLong("city_change_time", time);
    }

    // ---- guides and switches

    public static boolean isBottomGuideShown() {
        return getBoolean("bottom_guide_shown", false);
    }

    public static boolean isTopGuideShown() {
        return getBoolean("top_guide_shown", false);
    }

    public static boolean isTabGuideEnabled() {
        return getBoolean("tab_guide_enabled", false);
    }

    public static boolean isRandomSelectionEnabled() {
        return getBoolean("random_selection_enabled", false);
    }

    /**
     * Writes the same "random_selection_enabled" key that isRandomSelectionEnabled reads. Calling
     * setRandomSelectionDone(true) therefore makes isRandomSelectionEnabled return true.
     */
    public static void setRandomSelectionDone(boolean done) {
        putBoolean("random_selection_enabled", done);
    }

    public static boolean isInterestEnabled() {
        return getBoolean("interest_enabled", false);
    }

    public static boolean isForceExit() {
        return getBoolean("force_exit", false);
    }

    public static void setForceExit(boolean forceExit) {
        putBoolean("force_exit", forceExit);
    }

    /** A we-media channel was followed from a page; the group is then left as it is. */
    public static boolean isFlagSet() {
        // "flag" is one of the keys resetFlags removes, so after a reset this reads false until
        // setFlag(true) is called again.
        return getBoolean("flag", false);
    }

    public static void setFlag(boolean flag) {
        putBoolean("flag", flag);
    }

    public static void setEdited(boolean edited) {
        putBoolean("edited", edited);
    }

    public static void setTutorialLaunchFlag(boolean flag) {
        putBoolean("tutorial_launch", flag);
    }

    public static void setTutorialSubscribeFlag(boolean flag) {
        putBoolean("tutorial_subscribe", flag);
    }

    // ---- times and values

    public static long getLastPromptTime() {
        // Reads 0 when no prompt time was stored.
        return getLong("last_prompt_time");
    }

    public static void setLastSyncTime(long time) {
        putLong("last_sync_time", time);
    }

    public static void setTimestamp(long time) {
        putLong("timestamp", time);
    }

    public static long getPushRecordId() {
        return getLong("push_record_id");
    }

    public static void recordDownloadId(long downloadId) {
        putLong("download_id", downloadId);
    }

    /**
     * Stored as an int because no int helper exists; a reader must use getInt on this key, since
     * getLong would throw ClassCastException on an int value.
     */
    public static void setShowPushIncrease(int increase) {
        prefs().edit().putInt("show_push_increase", increase).apply();
    }

    public static void saveRefreshData(String data) {
        putString("refresh_data", data);
    }

    /**
     * Reads the same "refresh_data" key that saveRefreshData writes. It is null until something is
     * saved, and resetFlags does not clear it.
     */
    public static String getStoredValue() {
        return getString("refresh_data");
    }
}
