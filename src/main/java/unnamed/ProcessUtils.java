/*
 * Finds the name of the running process once and caches it in a static field, using the platform
 * call on API 28 and up and reading /proc/<pid>/cmdline below that. It also checks whether a named
 * process appears in the ActivityManager's list of running app processes.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Names of the app's processes.
 */
public final class ProcessUtils {

    /**
     * Set by getCurrentProcessName; a null result is not kept, so a failed lookup is tried again
     * on the next call.
     */
    private static String currentProcessName;

    private ProcessUtils() {
    }

    /**
     * @return the name of the process this code runs in, e.g. "com.wellatro.news:push", or null
     * when it cannot be found
     */
    public static synchronized String getCurrentProcessName() {
        if (currentProcessName == null) {
            // Application.getProcessName only exists from API 28 (Android 9), so older releases
            // must fall back to the cmdline file.
            if (Build.VERSION.SDK_INT >= 28) {
                currentProcessName = Application.getProcessName();
            } else {
                currentProcessName = readCmdline();
            }
        }
        return currentProcessName;
    }

    private static String readCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline");
            // Reads at most 256 bytes in one read. The file holds the name followed by a NUL byte,
            // so the scan stops at the first zero: "com.x:push\0" gives end 10. On end of file,
            // read returns -1, the loop never runs, and the method returns null.
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, "UTF-8") : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // ignored
                }
            }
        }
    }

    /**
     * @return whether a process of this app named processName is running
     */
    public static boolean isProcessRunning(Context context, String processName) {
        // A null service or a null process list both count as not running; processName must not be
        // null, or equals is called on null.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
