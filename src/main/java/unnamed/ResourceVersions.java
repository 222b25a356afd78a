/*
 * Static helpers for resource versions: reading the bundled config version, taking a version from
 * a resource_ directory name, checking that a directory holds at least as many files as its
 * config.json declares, and comparing major.minor strings. Parse failures fall back to version 0.0
 * and file count 0.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ResourceVersions {

    public static String getLocalVersion() {
        String localVersion = "0.0";
        //读取 asset 中 config.json 的版本号
        try {
            // An empty asset directory or a missing config keeps 0.0; malformed JSON also gives
            // 0.0, while a config without a version key gives an empty string.
            localVersion = TextUtils.isEmpty(ChameleonConfig.getInstance().getAssetDir())
                    ? localVersion : parseConfig(AppContext2.getContext().getAssets().open(ChameleonConfig.getInstance().getAssetDir()
                    + File.separator + "config.json")).version;
        } catch (IOException ignored) {
            // ignored
        }
        return localVersion;
    }

    public static String getVersionFromDir(File file) {
        if (file == null) {
            return "";
        } else {
            String dirName = file.getName();
            // Strips the fixed prefix by length, e.g. resource_1.4 gives 1.4; callers pass only
            // entries found by that prefix, or null, which gives an empty string.
            return dirName.substring("resource_".length());
        }
    }

    public static boolean isResourceComplete(File file) {
        if (file != null) {
            File configFile = new File(file, "config.json");
            if (configFile.exists()) {
                try {
                    final int fileQuantity = ResourceVersions.parseConfig(new FileInputStream(configFile)).fileQuantity;
                    final int actualQuantity = countFiles(file);
                    // Complete means a positive declared file_quantity and at least that many
                    // counted files, e.g. 40 declared and 42 found passes; a config without
                    // file_quantity gives 0 and always fails.
                    if (fileQuantity > 0 && actualQuantity >= fileQuantity) {
                        return true;
                    }
                } catch (FileNotFoundException e) {
                    return false;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Counts regular files recursively, config.json included, skipping any file or directory whose
     * name contains git, e.g. .gitignore or a .git folder.
     */
    private static int countFiles(File file) {
        int count = 0;
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    String name = child.getName();
                    if (!TextUtils.isEmpty(name) && !name.contains("git")) {
                        count += countFiles(child);
                    }
                } else {
                    String name = child.getName();
                    if (!TextUtils.isEmpty(name) && !name.contains("git")) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * new version 和 old version 比较，new version 新则返回 true
     */
    public static boolean isVersionNewer(String newVersion, String oldVersion) {
        int[] newArr = parseVersion(newVersion);
        int[] oldArr = parseVersion(oldVersion);
        // Only the first two numeric parts count: 1.10 beats 1.9 since 10 > 9, while 1.2.5 ties
        // with 1.2 and is not newer.
        return newArr[0] > oldArr[0] || (newArr[0] == oldArr[0] && newArr[1] > oldArr[1]);
    }

    private static int[] parseVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            try {
                String[] ver = version.split("\\.");
                // A single-part, non-numeric or empty version parses as 0.0, e.g. "2" fails on
                // ver[1] and yields {0, 0}.
                return new int[]{Integer.parseInt(ver[0]), Integer.parseInt(ver[1])};
            } catch (Exception e) {
                // ignored
            }
        }
        return new int[]{0, 0};
    }

    private static ZipVersionInfo parseConfig(InputStream configStream) {
        ZipVersionInfo info;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(FileUtils.readString(configStream));
            String version = jsonObject.optString("version");
            int fileQuantity = jsonObject.optInt("file_quantity");
            info = new ZipVersionInfo(version, fileQuantity);
        } catch (JSONException e) {
            info = new ZipVersionInfo("0.0", 0);
        }
        return info;
    }
}
