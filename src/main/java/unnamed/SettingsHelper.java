/*
 * Stores app-wide flags and times in one private preferences file named settings_helper, through
 * static calls that each open it via prefs(). Each setter opens an editor, puts one key and
 * applies it on its own, so no two changes are batched. Readers return a fixed default when a key
 * was never written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags and times kept in SharedPreferences: the init block, deep share, channel editing,
 * refresh and sync state after an account change, the last open and download.
 */
public class SettingsHelper {

    /**
     * Needs AppContext to hold a context before any method here runs, since every read and write
     * starts with this lookup.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("settings_helper", Context.MODE_PRIVATE);
    }

    /** While set, the application skips its initialisation on start. */
    public static boolean isInitBlocked() {
        // Reads false when the key was never written, so a fresh install is blocked only after
        // setInitBlocked(true).
        return prefs().getBoolean("init_blocked", false);
    }

    public static void setInitBlocked(boolean blocked) {
        // apply changes the in-memory value at once, so a following isInitBlocked sees it, while
        // the disk write happens later.
        prefs().edit().putBoolean("init_blocked", blocked).apply();
    }

    public static void setResetDone(boolean done) {
        prefs().edit().putBoolean("reset_done", done).apply();
    }

    public static boolean isDeepShareEnabled() {
        return prefs().getBoolean("deep_share_enabled", false);
    }

    public static void setDeepShareEnabled(boolean enabled) {
        prefs().edit().putBoolean("deep_share_enabled", enabled).apply();
    }

    public static boolean isPopularNewsAllowed() {
        // Unlike the other flags this one defaults to true, so popular news counts as allowed
        // until false is stored.
        return prefs().getBoolean("popular_news_allowed", true);
    }

    public static void setChannelEditNeedFlag(boolean needFlag) {
        prefs().edit().putBoolean("channel_edit_need_flag", needFlag).apply();
    }

    public static void setChannelEdited(boolean edited) {
        prefs().edit().putBoolean("channel_edited", edited).apply();
    }

    public static void setHasNewFollowedContent(boolean hasNew) {
        prefs().edit().putBoolean("has_new_followed_content", hasNew).apply();
    }

    public static void setAccountChanged(boolean changed) {
        prefs().edit().putBoolean("account_changed", changed).apply();
    }

    public static void setNeedRefresh(boolean needRefresh) {
        prefs().edit().putBoolean("need_refresh", needRefresh).apply();
    }

    public static void setSyncDone(boolean done) {
        prefs().edit().putBoolean("sync_done", done).apply();
    }

    public static void setLastRefreshTime(long time) {
        // Stores the value unchanged; the caller picks the clock and unit.
        prefs().edit().putLong("last_refresh_time", time).apply();
    }

    public static void saveOpenAppTime(long time) {
        prefs().edit().putLong("open_app_time", time).apply();
    }

    public static void saveDownloadId(long downloadId) {
        prefs().edit().putLong("download_id", downloadId).apply();
    }
}
