package unnamed;

import android.content.SharedPreferences;

import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

/**
 * Holds whether the app shows in night mode. The choice is kept in the app's preferences, so it
 * lasts across launches; a switch tells the NightModeObservable listeners.
 */
public class NightModeManager {

    private static final String PREFS = "night_mode";
    private static final String KEY_NIGHT = "is_night";

    private static volatile NightModeManager instance;

    private Boolean nightMode;

    public static NightModeManager getInstance() {
        if (instance == null) {
            synchronized (NightModeManager.class) {
                if (instance == null) {
                    instance = new NightModeManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getPreferences(PREFS);
    }

    public synchronized boolean isNightMode() {
        if (nightMode == null) {
            nightMode = prefs().getBoolean(KEY_NIGHT, false);
        }
        return nightMode;
    }

    /** Same as isNightMode. */
    public boolean isDark() {
        return isNightMode();
    }

    /** Switches to the other mode, stores it and tells the listeners; returns the new mode. */
    public boolean toggleNightMode() {
        boolean night;
        synchronized (this) {
            night = !isNightMode();
            nightMode = night;
            prefs().edit().putBoolean(KEY_NIGHT, night).apply();
        }
        NightModeObservable.getInstance().notifyNightModeChanged(night);
        return night;
    }
}
