/*
 * The update works on fixed paths under the app files directory: the zip is saved as
 * hybrid_update.zip, unpacked into hybrid_update, and that directory then replaces hybrid by
 * rename. startUpdate is synchronized on the single instance, so two updates never work on these
 * paths at once. The version is stored only after the rename succeeds; an early return or an
 * exception leaves the stored version unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Updates the hybrid (web) app package: downloads the zip, checks its MD5 when one is given and
 * unpacks it into the "hybrid" directory of the app's files, replacing the previous package; the
 * new package's version is then kept as the one held. Runs on the caller's thread (HipuService's
 * worker).
 */
public class HybridUpdateManager {

    private static final HybridUpdateManager instance = new HybridUpdateManager();

    private HybridUpdateManager() {
    }

    public static HybridUpdateManager getInstance() {
        return instance;
    }

    public synchronized void startUpdate(String url, String md5, String version) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File filesDir = AppContext.getContext().getFilesDir();
        File zip = new File(filesDir, "hybrid_update.zip");
        try {
            download(url, zip);
            // A null or empty md5 skips the check. A mismatch returns before hybrid is touched, so
            // the installed package stays.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(FileUtils.md5(zip))) {
                LogWrapper.logWarning("HybridUpdateManager", "md5 mismatch for " + url);
                return;
            }
            File target = new File(filesDir, "hybrid");
            File staging = new File(filesDir, "hybrid_update");
            // Clears what an earlier interrupted run left in the staging directory, so stale files
            // are not mixed into the new package.
            FileUtils.deleteFile(staging);
            FileUtils.unzip(zip, staging.getAbsolutePath(), false);
            // If nothing was unpacked, returning here keeps the installed package instead of
            // replacing it with nothing.
            if (!staging.exists()) {
                LogWrapper.logWarning("HybridUpdateManager", "nothing unpacked from " + url);
                return;
            }
            // The old package is removed first so the rename has a free target; a failed rename is
            // only logged.
            FileUtils.deleteFile(target);
            if (!staging.renameTo(target)) {
                LogWrapper.logWarning("HybridUpdateManager", "could not install package from " + url);
            } else {
                KeyValueStore.putString(AppConfigProvider.KEY_VERSION, version);
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        } finally {
            // Runs on success, on an MD5 mismatch and on an exception alike.
            zip.delete();
        }
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect timeout 15 s, read timeout 20 s; either raises an exception that startUpdate
        // catches and logs.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
