package unnamed;

import android.content.SharedPreferences;

/**
 * The user's push settings (push on, silent) and the push experiments the app takes part in. An
 * experiment is on when the experiment config the server sent names it; fetching and keeping the
 * config is ExperimentManager's work.
 */
public class AbTestManager {

    private static final String PREFS = "push_settings";
    private static final String KEY_ENABLED = "push_enabled";
    private static final String KEY_SILENT = "push_silent";
    private static final String PREFIX_TEST = "test_";

    private static volatile AbTestManager instance;

    public static AbTestManager getInstance() {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getPreferences(PREFS);
    }

    /** True when the user lets the app show pushes (the default). */
    public boolean isPushEnabled() {
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    public boolean isEnabled() {
        return isPushEnabled();
    }

    public void setPushEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** True when pushes come without a sound. */
    public boolean isSilent() {
        return prefs().getBoolean(KEY_SILENT, false);
    }

    /** True when the experiment of that name is on for this user: the served experiments hold it. */
    public boolean isEnabled(String test) {
        return ExperimentManager.getInstance().isServed(test);
    }

    public boolean isPushActionTestOn() {
        return isEnabled("push_action");
    }

    public boolean isFakePushTestOn() {
        return isEnabled("fake_push");
    }

    /** Registers with the push channel when pushes are on. */
    public void initPush() {
        if (isPushEnabled()) {
            PushChannelManager.getInstance().register();
        }
    }

    /** Follows a change of the push setting: registers or unregisters with the push channel. */
    public void refreshPushState() {
        if (isPushEnabled()) {
            PushChannelManager.getInstance().register();
        } else {
            PushChannelManager.getInstance().unregister();
        }
    }

    /** Fetches the experiment config again. */
    public void fetchConfig() {
        ExperimentManager.getInstance().fetchConfig();
    }

    public void refresh() {
        fetchConfig();
    }

    public void refreshAbTests() {
        fetchConfig();
    }

    /** Forgets the experiment flags. */
    public void clearCache() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(PREFIX_TEST)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** Goes back to the defaults: pushes on with sound, no experiments. */
    public void reset() {
        prefs().edit().clear().apply();
    }
}
