package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One plug-in the open-app log answer offers: its name and package, version, the apk's url and
 * md5, when to download it (downloadMode: 0 on Wi-Fi only, 2 never by itself, any other at once)
 * and whether to reload it once installed.
 */
public class PluginItem {
    public String name;
    public String packageName;
    public int version;
    public String downloadUrl;
    public String md5;
    public int downloadMode;
    public boolean reloadOnInstall;

    /**
     * @return false when the entry is null or lacks the name, package or url a download needs
     */
    public boolean parse(JSONObject json) {
        if (json == null) {
            return false;
        }
        name = json.optString("name");
        packageName = json.optString("package_name");
        version = json.optInt("version");
        downloadUrl = json.optString("download_url");
        md5 = json.optString("md5", null);
        downloadMode = json.optInt("download_mode");
        reloadOnInstall = json.optBoolean("reload_on_install");
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl);
    }
}
