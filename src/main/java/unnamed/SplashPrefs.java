package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.ad.data.SplashScreenConfig;

/**
 * The splash state kept in SharedPreferences: when the app start began and ended, which splash
 * ad was shown and when, and when the splash screen closed.
 */
public class SplashPrefs {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("splash_prefs", Context.MODE_PRIVATE);
    }

    public static void setStartTime(long time) {
        prefs().edit().putLong("start_time", time).apply();
    }

    public static void setEndTime(long time) {
        prefs().edit().putLong("end_time", time).apply();
    }

    /** Remembers the splash ad that is being shown. */
    public static void saveShownSplash(SplashScreenConfig config) {
        prefs().edit().putLong("shown_splash_aid", config.getAid()).apply();
    }

    public static void setSplashShown(boolean shown) {
        prefs().edit().putBoolean("splash_shown", shown).apply();
    }

    public static void setLastShownTime(long time) {
        prefs().edit().putLong("last_shown_time", time).apply();
    }

    public static void saveCloseTime(long time) {
        prefs().edit().putLong("close_time", time).apply();
    }

    /** The splash ad was closed now. */
    public static void onAdClosed() {
        saveCloseTime(System.currentTimeMillis());
    }

    /** Forgets the splash ad shown in this start; the times stay. */
    public static void clear() {
        prefs().edit().remove("shown_splash_aid").remove("splash_shown").apply();
    }

    public static void clearSplashState() {
        clear();
    }
}
