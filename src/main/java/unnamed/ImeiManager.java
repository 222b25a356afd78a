package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps a copy of the guest account's cookie, and of the saved account, in files of the app's
 * external files directory, so a guest whose preferences were cleared gets the same account back
 * (CookieStore reads the cookie through getImeiFromFile).
 */
public class ImeiManager {

    private static final String COOKIE_FILE = ".hipu_cookie";
    private static final String ACCOUNT_FILE = ".hipu_account";

    private static final ImeiManager instance = new ImeiManager();

    private ImeiManager() {
    }

    public static ImeiManager getInstance() {
        return instance;
    }

    private File file(String name) {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), name);
    }

    /**
     * Stores cookie as the guest's cookie; cookies of registered accounts and empty ones are not
     * kept.
     */
    public void bindAccount(HipuAccount account, String cookie) {
        if (account != null && account.isGuest() && !TextUtils.isEmpty(cookie)) {
            write(file(COOKIE_FILE), cookie);
        }
    }

    public void updateAccount(HipuAccount account, String cookie) {
        bindAccount(account, cookie);
    }

    /**
     * Keeps the account JSON that was just saved to the preferences; null removes the copy.
     */
    public void onAccountSaved(String json) {
        File file = file(ACCOUNT_FILE);
        if (json == null) {
            file.delete();
        } else {
            write(file, json);
        }
    }

    /**
     * Puts an account JSON back into the "hipu_account" preferences.
     */
    public void restoreAccountJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            AppContext.getContext().getSharedPreferences("hipu_account", Context.MODE_PRIVATE)
                    .edit().putString("account", json).apply();
        }
    }

    /**
     * @return the stored guest cookie, or "" when there is none
     */
    public String getImeiFromFile() {
        String cookie = read(file(COOKIE_FILE));
        return cookie == null ? "" : cookie;
    }

    private static void write(File file, String text) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.logThrowable(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // ignored
                }
            }
        }
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            return FileUtils.readString(in);
        } catch (IOException e) {
            return null;
        }
    }
}
