/*
 * Compares the running process's name, ignoring case, with the app package name and a set of ':'
 * suffixes, and stores the matching code in the static processType. The checks run in order and
 * stop at the first match, so every exact suffix is tried before the final prefix test.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Simple static class for detecting process types within the app.
 */
public class ProcessTypeDetector {

    /**
     * Keeps its previous value (0 if never set) when either name is empty or no case matches; some
     * codes repeat, for example both ':gt_pushservice' and ':privacy' give 16.
     */
    public static int processType;

    public static void detectProcessType(Context context) {
        // Maps the current process name to a process type code.
        String processName = ProcessUtils.getCurrentProcessName();
        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(processName)) {
            // Example: package app.pkg with process app.pkg:service gives 2, and the bare package
            // name gives 1.
            if (processName.equalsIgnoreCase(packageName)) {
                processType = 1;
            } else if (processName.equalsIgnoreCase(packageName + ":service")) {
                processType = 2;
            } else if (processName.equalsIgnoreCase(packageName + ":umeng")) {
                processType = 3;
            } else if (processName.equalsIgnoreCase(packageName + ":ext")) {
                processType = 4;
            } else if (processName.equalsIgnoreCase(packageName + ":loaddex")) {
                processType = 5;
            } else if (processName.equalsIgnoreCase(packageName + ":pushservice")) {
                processType = 6;
            } else if (processName.equalsIgnoreCase(packageName + ":crash_catcher")) {
                processType = 8;
            } else if (processName.equalsIgnoreCase(packageName + ":patch")) {
                processType = 9;
            } else if (processName.equalsIgnoreCase(packageName + ":leakcanary")) {
                processType = 10;
            } else if (processName.equalsIgnoreCase(packageName + ":channel")) {
                processType = 11;
            } else if (processName.equalsIgnoreCase(packageName + ":jpush")) {
                processType = 7;
            } else if (processName.equalsIgnoreCase(packageName + ":player")) {
                processType = 13;
            } else if (processName.equalsIgnoreCase(packageName + ":core")) {
                processType = 14;
            } else if (processName.equalsIgnoreCase(packageName + ":adp")) {
                processType = 15;
            } else if (processName.equalsIgnoreCase(packageName + ":gt_pushservice")) {
                processType = 16;
            } else if (processName.equalsIgnoreCase(packageName + ":privacy")) {
                processType = 16;
            } else if (processName.startsWith(packageName + ":p")) {
                processType = 12;
            }
        }
    }
}
