/*
 * Keeps the signed-in user's session in the private "user_session" preferences, opened from the
 * application context so the process-wide instance holds no activity; clear() empties them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What is kept about the signed-in user's session, in the "user_session" preferences. Signing off
 * clears it.
 */
public final class UserSessionStore {

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * built instance.
     */
    private static volatile UserSessionStore instance;

    private final SharedPreferences preferences;

    private UserSessionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static UserSessionStore getInstance(Context context) {
        // Double-checked: only the first caller locks and builds the store; its context decides
        // the preferences and later contexts are ignored.
        if (instance == null) {
            synchronized (UserSessionStore.class) {
                if (instance == null) {
                    instance = new UserSessionStore(context);
                }
            }
        }
        return instance;
    }

    public void clear() {
        // apply() writes in the background, so the empty state is visible in memory at once but
        // may reach disk later.
        preferences.edit().clear().apply();
    }
}
