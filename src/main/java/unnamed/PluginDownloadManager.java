/*
 * Downloads plugin APK files and installs them through RePlugin. Callers register items with
 * putPendingPlugin; downloadPendingPlugin, downloadAllPending and onNetworkChanged then pass
 * pending items to downloadPluginIfNeeded. That method skips any item whose version is not newer
 * than the installed one, and otherwise queues a download with a listener from
 * createDownloadListener. The listener reports to PluginInstallManager and Analytics, records the
 * finished file in installedPlugins and checks its hash on a background thread before installing.
 * This class never removes pending items, so the same item can be queued again on each later call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that tracks plugins waiting to be downloaded and plugins already downloaded. Files are
 * fetched through FileDownloadEngine into getDownloadDir() and installed through RePlugin only after an
 * MD5 match. Both maps are plain HashMaps and have no locking of their own.
 */
public class PluginDownloadManager {

    public static String tvlivePluginPackage = "com.wellatro.news.tvlive.sample";

    public static String datiPluginPackage = "com.hipu.news.datiplug";

    private static volatile PluginDownloadManager instance; // DCL
    // 待下载的插件
    private final Map<String, PluginItem> pendingPlugins = new HashMap<>();
    // 已下载完成的插件，key为下载文件的绝对路径
    private final Map<String, PluginItem> installedPlugins = new HashMap<>();

    public static PluginDownloadManager getInstance() {
        if (null == instance) {
            synchronized (PluginDownloadManager.class) {
                if (null == instance) {
                    instance = new PluginDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empty or null keys are ignored and a repeated key replaces the earlier item; a null item is
     * stored but later skipped by the null checks.
     */
    public void putPendingPlugin(String key, PluginItem plugin) {
        if (!TextUtils.isEmpty(key)) {
            pendingPlugins.put(key, plugin);
        }
    }

    /**
     * The key is the absolute path of a downloaded file, not the pending key used in
     * putPendingPlugin.
     */
    public PluginItem getInstalledPlugin(String key) {
        return installedPlugins.get(key);
    }

    public Map<String, PluginItem> getInstalledPlugins() {
        // Returns the field itself, so changes made by callers affect this manager's own record.
        return installedPlugins;
    }

    public boolean downloadPendingPlugin(String key, boolean needInstall) {
        // Returns true whenever the key maps to a non-null item, even when downloadPluginIfNeeded
        // then skips the download because the installed version is already new enough.
        if (!pendingPlugins.isEmpty()) {
            final PluginItem plugin = pendingPlugins.get(key);
            if (plugin != null) {
                downloadPluginIfNeeded(plugin, needInstall);
                return true;
            }
        }
        return false;
    }

    public boolean downloadPending(String key) {
        return downloadPendingPlugin(key, false);
    }

    public void onNetworkChanged() {
        // Net type 1 starts every eligible pending download; any other type pauses only mode-0
        // items, by their download URL, and leaves the other modes running.
        if (1 == NetworkUtil.getNetType()) {
            downloadAllPending();
        } else {
            for (Map.Entry<String, PluginItem> entry : pendingPlugins.entrySet()) {
                final PluginItem plugin = entry.getValue();
                if (null != plugin && 0 == plugin.downloadMode) {
                    FileDownloadEngine.Holder.getInstance().pause(plugin.downloadUrl);
                }
            }
        }
    }

    public void downloadAllPending() {
        for (Map.Entry<String, PluginItem> entry : pendingPlugins.entrySet()) {
            final PluginItem plugin = entry.getValue();
            // Mode 2 is never started here; mode 0 waits for net type 1; every other mode
            // downloads at once.
            if ((null != plugin) && (2 != plugin.downloadMode)) {
                if (0 == plugin.downloadMode) {
                    if (1 == NetworkUtil.getNetType()) {
                        // Mode-0 downloads are posted to BackgroundExecutor with a 500 ms delay,
                        // while other modes start right away on the calling thread.
                        BackgroundExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloadPlugin(plugin);
                            }
                        }, 500);
                    }
                } else {
                    // 无条件自动下载
                    downloadPlugin(plugin);
                }
            }
        }
    }

    // 创建插件下载监听器
    public FileDownloadListener createDownloadListener(final PluginItem plugin) {
        // Read once when the listener is built, so the null check in onFinish tells whether the
        // plugin was present before this download began.
        final PluginInfo existing = RePlugin.getPluginInfo(plugin.name);
        final Map<String, String> statParams = new HashMap<>();
        // Every event from this listener carries the value "package : version", for example "a.b :
        // 3".
        statParams.put("packageName", plugin.packageName + " : " + plugin.version);
        return new FileDownloadListener() {
            @Override
            public void onStart(String s, long l, long l2, float v) {
                logDebug("onStart: " + plugin.packageName);
                PluginInstallManager.onStart(plugin.name, s);
                Analytics.onEvent(AppContext.getContext(), "PluginDownloadStart", statParams);
            }

            @Override
            public void onProgress(String s, long l, long l2, float v) {
                // Only the fraction v and the URL are forwarded; the two long arguments are not
                // used.
                PluginInstallManager.onProgress(plugin.name, v, s);
            }

            @Override
            public void onPause(String s) {
                logDebug("onPause: " + plugin.packageName);
                PluginInstallManager.onComplete();
                Analytics.onEvent(AppContext.getContext(), "PluginDownloadPause", statParams);
            }

            @Override
            public void onCancel(String s) {
                LogUtils.logWarning("YdPluginManager", "onCancel");
                PluginInstallManager.onCancel(s);
                logDebug("onCancel: " + plugin.packageName);
                Analytics.onEvent(AppContext.getContext(), "PluginDownloadCancel", statParams);
            }

            @Override
            @SuppressLint("StaticFieldLeak")
            public void onFinish(String s, final File file) {
                // The key is the file's absolute path, so a second onFinish for the same file is
                // logged and ignored. Only an md5 mismatch removes an entry, so a path that is
                // still recorded is never hashed or installed again by this manager.
                if (installedPlugins.containsKey(file.getAbsolutePath())) {
                    LogUtils.logWarning("YdPluginManager", plugin.packageName + "is exist");
                } else {
                    logDebug("onFinish: " + plugin.packageName);
                    Analytics.onEvent(AppContext.getContext(), "PluginDownloadSuccess", statParams);
                    // The path is recorded before hashing starts, so a second onFinish that
                    // arrives during verification already sees it and is ignored.
                    installedPlugins.put(file.getAbsolutePath(), plugin);
                    BackgroundExecutor.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // md5 stays null if hashing throws, which sends the item into the
                            // mismatch branch below.
                            String md5 = null;
                            try {
                                md5 = FileUtils.md5(file);
                            } catch (Exception e) {
                                LogUtils.logThrowable(e);
                            }
                            // A null expected hash also counts as a mismatch; String.equals is
                            // case-sensitive, so the two hashes must match in letter case as well.
                            if (null != plugin.md5 && plugin.md5.equals(md5)) {
                                logDebug("onFinish: " + plugin.packageName);
                                final PluginInfo info = RePlugin.install(file.getAbsolutePath());
                                // A null result from RePlugin.install means no install notice and
                                // no success event, though the entry stays in installedPlugins.
                                if (null != info) {
                                    PluginInstallManager.notifyInstalled(plugin.name);
                                    Analytics.onEvent(AppContext.getContext(), "PluginInstallSuccess", statParams);
                                    if (plugin.reloadOnInstall) {
                                        // The second argument is true when a version of the plugin
                                        // existed when the listener was created.
                                        PluginUpdateHandler.onInstalled(info.getName(), null != existing);
                                    }
                                }
                                // Only this package posts LoginRetryEvent, and it does so whether or
                                // not install returned info.
                                if (TextUtils.equals("com.wellatro.news.oppoplug", plugin.packageName)) {
                                    EventBus.getDefault().post(new LoginRetryEvent());
                                }
                            } else {
                                logDebug("PluginMD5Wrong: " + plugin.packageName);
                                Analytics.onEvent(AppContext.getContext(), "PluginMD5Wrong", statParams);
                                // The bad file is deleted and its path removed, so a later
                                // download to the same path is processed again rather than ignored
                                // as existing.
                                file.delete();
                                installedPlugins.remove(file.getAbsolutePath());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Errors are only logged and counted; neither map is changed.
                Analytics.onEvent(AppContext.getContext(), "PluginDownloadError", statParams);
                logDebug("onError: " + s1 + plugin.packageName);
            }
        };
    }

    public void cancelDownloads(String url) {
        if (!pendingPlugins.isEmpty()) {
            // Asks the engine to cancel the same url once for each pending item, each time with a
            // newly built listener; with no pending items nothing happens.
            for (PluginItem plugin : pendingPlugins.values()) {
                FileDownloadEngine.Holder.getInstance().cancel(url, createDownloadListener(plugin), false);
            }
        }
    }

    private void downloadPlugin(PluginItem plugin) {
        // needInstall is always false on this path.
        downloadPluginIfNeeded(plugin, false);
    }

    private void downloadPluginIfNeeded(PluginItem plugin, boolean needInstall) {
        final PluginInfo pluginInfo = RePlugin.getPluginInfo(plugin.name);
        // Skips items that are not newer: installed version 5 with item version 5 means no
        // download, and item version 6 means a download.
        if (null != pluginInfo && plugin.version <= pluginInfo.getVersion()) {
            if (LogUtils.isDebugEnabled()) {
                logDebug("local plugin: " + pluginInfo);
            }
        } else {
            logDebug("ready download: " + plugin.packageName);
            // Building the request and submitting it hold this instance's lock, so two threads
            // cannot interleave these steps.
            synchronized (this) {
                ImageRequest task = new ImageRequestBuilder()
                        .setUrl(plugin.downloadUrl)
                        .setDirectory(getDownloadDir())
                        .setFileName(plugin.packageName + "_" + plugin.md5 + ".apk")
                        .setOverwrite(true)
                        .build();
                FileDownloadEngine.Holder.getInstance().download(task, createDownloadListener(plugin));
            }
        }
    }

    private void logDebug(String debug) {
        if (!TextUtils.isEmpty(debug)) {
            LogUtils.logInfo("YdPluginManager", debug);
        }
    }

    private String getDownloadDir() {
        final Context context = AppContext2.getContext();
        String downloadDir = null;
        try {
            // Uses the app's external files subdirectory only when external storage reports
            // "mounted" and the dir is not null; every other case, and any exception, falls back
            // to the internal files directory.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                final File downloadDirFile = context.getExternalFilesDir("re_wellatro_plugins");
                if (null != downloadDirFile) {
                    downloadDir = ensureDirectory(downloadDirFile);
                } else {
                    downloadDir = ensureDirectory(new File(context.getFilesDir(), "re_wellatro_plugins"));
                }
            } else {
                downloadDir = ensureDirectory(new File(context.getFilesDir(), "re_wellatro_plugins"));
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            downloadDir = ensureDirectory(new File(context.getFilesDir(), "re_wellatro_plugins"));
        }
        return downloadDir;
    }

    private String ensureDirectory(File file) {
        String path = null;
        if (null != file) {
            if (!file.exists()) {
                // The mkdirs result is not checked, so the path is returned even if the directory
                // could not be created; null comes back only for a null file.
                file.mkdirs();
            }
            path = file.getPath();
        }
        return path;
    }

    public static boolean isPluginUpdateNeeded(String pkg, int requiredVersion) {
        // enable defaults to true.
        return isPluginUpdateNeeded(pkg, requiredVersion, true);
    }

    public static boolean isPluginUpdateNeeded(String pkg, int requiredVersion, boolean enable) {
        // Checks versions only when the plugin is installed or enable is false; it returns true
        // only when plugin info exists and its version is below the required one, for example
        // installed 3 and required 4.
        if (RePlugin.isPluginInstalled(pkg) || !enable) {
            PluginInfo installed = RePlugin.getPluginInfo(pkg);
            return installed != null && installed.getVersion() < requiredVersion;
        }
        return false;
    }
}
