package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the trace log files of an app go.
 */
public final class LogPathUtils {

    private LogPathUtils() {
    }

    /**
     * The folder logs/&lt;appName&gt; in the app's external files directory, or in its internal
     * files directory when no external storage is mounted. The folder is created if missing.
     */
    public static String resolveLogDir(Context context, String appName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(new File(base, "logs"), TextUtils.isEmpty(appName) ? "app" : appName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
