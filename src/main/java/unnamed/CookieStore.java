/*
 * Keeps the session cookie in memory and in the account manager's preferences, with fallbacks when
 * none is stored. setManager must be called before any other method, since every read and write
 * goes through that manager; AccountManagerImpl does this in its constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

class CookieStore {

    private String cookie;
    private AccountManagerImpl accountManager;
    private AccountStore2 accountStore;

    CookieStore(AccountStore2 account) {
        this.accountStore = account;
    }

    public void setManager(AccountManagerImpl accountManager) {
        this.accountManager = accountManager;
    }

    public void reload() {
        loadCookie();
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
        accountManager.putString("cookie", this.cookie);
        ImeiManager.getInstance().bindAccount(accountStore.getAccount(), cookie);
    }

    public String getCookie() {
        // An empty value triggers a reload on every call, so a missing cookie costs a preferences
        // read each time.
        if (TextUtils.isEmpty(cookie)) {
            loadCookie();
        }
        return cookie;
    }

    private void loadCookie() {
        cookie = accountManager.getString("cookie", "");

        if (TextUtils.isEmpty(cookie)) {

            // Migrate the cookie from the legacy preferences file
            SharedPreferences perf = AppContext2.getContext().getSharedPreferences(
                    "cookie", Context.MODE_PRIVATE);
            cookie = perf.getString("cookie", "");
            // The legacy key is removed after copying, so later loads find the cookie only in the
            // new location.
            accountManager.putString("cookie", cookie);

            SharedPreferences.Editor editor = perf.edit();
            editor.remove("cookie")
                    .apply();
        }

        if (TextUtils.isEmpty(cookie)) {
            // The device-file value is used but not written to preferences; once a stored cookie
            // is found, the device-file fallback is turned off and nothing here turns it back on.
            if (shouldReadSdCookie() && !isSdCookieSlotToday()) {
                cookie = ImeiManager.getInstance().getImeiFromFile();
            }
        } else {
            disableSdCookie();
        }
    }

    public void disableSdCookie() {
        accountManager.putBoolean("should_read_sd_cookie", false);
    }

    public boolean shouldReadSdCookie() {
        return accountManager.getBoolean("should_read_sd_cookie", true);
    }

    public boolean isSdCookieSlotToday() {
        // Maps the device id hash to a day of the month: a hash of 95 gives 95 % 30 + 1 = 6, so
        // the device-file read is skipped on the sixth; day 31 never matches.
        return Math.abs(DeviceInfo.getDeviceId().hashCode()) % 30 + 1 == Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH);
    }
}
