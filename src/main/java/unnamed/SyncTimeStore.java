package unnamed;

/**
 * When the account's data of each kind was last synced with the server (0: never), in the
 * "sync_time" preferences. A new account starts over.
 */
public final class SyncTimeStore {

    private SyncTimeStore() {
    }

    public static void setLastSyncTime(long time, int type) {
        AppContext.getPreferences("sync_time").edit().putLong("last_sync_time_" + type, time).apply();
    }
}
