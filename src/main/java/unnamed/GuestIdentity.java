/*
 * Keeps a generated guest name in a private SharedPreferences file and in a static cache.
 * initPreferences must run first: until it does, loads return null and saves are skipped, so
 * getGuestName makes a new name whenever the cache is empty. getGuestName checks the cache, then
 * storage, and only then generates and saves an "HG_" name; updateGuestName and clearGuestName
 * change both the cache and storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class GuestIdentity {
    private static final String LOG_TAG = GuestIdentity.class.getSimpleName();

    private static final String GUEST_PREFERENCES_FILE = "guest_id";
    private static final String GUEST_NAME_KEY = "guest_name";
    @Deprecated
    private static final String GUEST_ID_KEY = "guest_id";

    private static SharedPreferences prefs;
    private static String guestName;

    public static void initPreferences() {
        Context context = AppContext.getContext();
        prefs = context.getSharedPreferences(GUEST_PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static synchronized String getGuestName() {
        // A name of six characters or fewer is treated as absent here, the same rule that
        // isValidGuestName applies.
        if (guestName != null && guestName.length() > 6) {
            return guestName;
        }
        guestName = loadGuestName();
        if (guestName != null && guestName.length() > 6) {
            return guestName;
        }
        try {
            guestName = "HG_" + UUID.randomUUID();
        } catch (Exception e) {
            // Fallback name: the current time in milliseconds, a dash and a number from 0 to 9999.
            Random random = new Random();
            random.setSeed(new Date().getTime());
            int r = random.nextInt(10000);
            guestName = "HG_" + System.currentTimeMillis() + "-" + r;
        }
        LogWrapper.logWarning(LOG_TAG, "** guest name:" + guestName);
        saveGuestName(guestName);
        return guestName;
    }

    public static void updateGuestName(String name) {
        HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        // A new name is accepted only while a guest account is logged in.
        if (isValidGuestName(name) && account.isLoggedIn() && account.isGuest()) {
            guestName = name;
            saveGuestName(guestName);
        }
    }

    public static boolean isValidGuestName(String name) {
        return !TextUtils.isEmpty(name) && name.length() > 6;
    }

    @Deprecated
    public static void saveGuestId(long guestId) {
        if (prefs == null) return;
        SharedPreferences.Editor edito = prefs.edit();
        edito.putLong(GUEST_ID_KEY, guestId);
        edito.apply();
    }

    public static void clearGuestName() {
        // Putting null through the editor removes the stored key.
        saveGuestName(null);
        guestName = null;
    }

    private static String loadGuestName() {
        if (prefs == null) return null;
        return prefs.getString(GUEST_NAME_KEY, null);
    }

    private static void saveGuestName(String name) {
        if (prefs == null) return;
        SharedPreferences.Editor edito = prefs.edit();
        edito.putString(GUEST_NAME_KEY, name);
        edito.apply();
    }
}
