/*
 * Downloads a companion APK, installs it, and reacts when it gets installed. start first looks for
 * an already saved file and, if there is one, hands it straight to the installer. Otherwise it
 * empties the save directory, queues a file download and routes the engine callbacks to
 * DownloadNotifier while tracking a simple status. After a finished download or a direct install
 * it registers InstallReceiver. For ten minutes that receiver reacts to package-added broadcasts:
 * when the target package appears, it reports the install and then opens the matching channel,
 * document or talk. If the app is in the background, it copies a deep-link payload to the
 * clipboard instead. The Serializable passed to start decides both the report source and the
 * destination.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.util.SchemeUtil;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * 下载安装身边APP
 */
public class LocalApkDownloader {
    /**
     * Eagerly created singleton; status, url, data and the receiver are shared by every caller.
     */
    private static final LocalApkDownloader INSTANCE = new LocalApkDownloader();
    private InstallReceiver receiver;
    /**
     * Moves from IDLE to DOWNLOADING in start, then to WAIT_FOR_INSTALL or DOWNLOAD_FAILED from
     * the callbacks; only DOWNLOADING is checked to block a new start.
     */
    private int status = STATUS_IDLE;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_DOWNLOAD_FAILED = 2;
    private static final int STATUS_WAIT_FOR_INSTALL = 3;

    /**
     * Set only when a download actually begins, so retry reuses the last downloaded URL and not
     * one that was found already on disk.
     */
    private String url;
    private Serializable data;

    private LocalApkDownloader() {

    }

    public static LocalApkDownloader getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading() {
        return status == STATUS_DOWNLOADING;
    }

    /**
     * Repeats start with the stored url and data; before any download has begun url is null,
     * pathFor returns null and nothing happens.
     */
    public void retry() {
        start(url, data);
    }

    public void start(String url, Serializable data) {
        // While a download runs, new requests are ignored entirely, including their data.
        if (status == STATUS_DOWNLOADING) {
            return;
        }
        // data is stored before the path checks, so even a call that returns early below replaces
        // the source used by later reports and by the receiver.
        this.data = data;

        // pathFor returns null for an empty URL, in which case nothing is done.
        String localPath = LocalApkPaths.pathFor(url);
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        boolean needDownload = true;
        File localFile = new File(localPath);
        // An existing regular file with the URL's file name counts as a finished download,
        // whatever its size or content.
        if (localFile.exists() && localFile.isFile()) {
            needDownload = false;
        }

        // 如果本地存在安装文件，不进行下载，直接进行安装
        if (!needDownload) {
            // The receiver is registered before the install starts, so the package-added broadcast
            // arrives while it is listening.
            registerReceiver();
            AdDownloadStatus.installApk(localPath, AppContext2.getContext(), true);
            return;
        }

        ToastUtil2.show(AppContext2.getContext(), "正在为您下载身边APP");
        status = STATUS_DOWNLOADING;
        this.url = url;

        // Every entry in the save directory is deleted before downloading, so older APKs under
        // other names do not build up; delete results are ignored.
        String savePath = LocalApkPaths.directory();
        File saveDir = new File(savePath);
        File[] subFiles = saveDir.listFiles();
        if (subFiles != null && subFiles.length > 0) {
            for (File subFile : subFiles) {
                subFile.delete();
            }
        }

        // The request saves under fileNameOf(url), the same name pathFor checks, so the next start
        // finds a completed file; overwrite is set so an existing file of that name is replaced.
        final ImageRequestBuilder taskBuilder = new ImageRequestBuilder();
        final ImageRequest task = taskBuilder.setUrl(this.url)
                .setSaveDir(savePath)
                .setFileName(LocalApkPaths.fileNameOf(this.url))
                .setOverwrite(true)
                .build();
        FileDownloadEngine.Holder.get().download(task, new FileDownloadListener() {
            @Override
            public void onStart(String url, long currentBytes, long totalBytes, float progress) {
                // Any earlier progress notification is cleared when the engine reports the start.
                DownloadNotifier.getInstance().cancel();
            }

            @Override
            public void onProgress(String url, long currentBytes, long totalBytes, float progress) {
                // progress is scaled by 100 and truncated before being passed on, so 0.5 becomes
                // 50.
                DownloadNotifier.getInstance().updateProgress((int) (progress * 100));
            }

            @Override
            public void onPending(String url) {

            }

            @Override
            public void onComplete(String s, File file) {
                // A completion with a null or missing file is handled the same as an error.
                if (file != null && file.exists()) {
                    status = STATUS_WAIT_FOR_INSTALL;
                    registerReceiver();
                    DownloadNotifier.getInstance().showComplete(file.getPath());
                    reportDownloadSucceed();
                } else {
                    status = STATUS_DOWNLOAD_FAILED;
                    DownloadNotifier.getInstance().showFailed();
                }
            }

            @Override
            public void onError(String s, String s1) {
                status = STATUS_DOWNLOAD_FAILED;
                DownloadNotifier.getInstance().showFailed();
            }
        });
    }

    /**
     * Maps the data type to the source label used in reports; null or any other type gives an
     * empty string.
     */
    private static String sourceName(Serializable data) {
        String from = "";
        if (data instanceof Channel) {
            from = "local_channel";
        } else if (data instanceof Card) {
            from = "local_doc";
        } else if (data instanceof TalkInfo) {
            from = "photo wall";
        }
        return from;
    }

    /**
     * Sends a download-success action report tagged with the current data's source.
     */
    private void reportDownloadSucceed() {
        OnlineUserActionReport report = new OnlineUserActionReport();
        report.action = 20;
        report.type = 9;
        report.widgetName = "download_app";
        report.status = "1";
        report.widgetFrom = sourceName(data);
        new OnlineReportBuilder.ExposeLogBuilder(17)
                .setReport(report)
                .build();
    }

    /**
     * One receiver is reused across downloads; its data is refreshed each time, and register also
     * restarts its ten-minute window.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new InstallReceiver();
        }
        receiver.setData(data);
        receiver.register();
    }

    static class LocalApkPaths {

        /**
         * 获取APK文件名
         */
        static String fileNameOf(String url) {
            String name = "local.apk";
            // Only URLs ending in apk contribute their last path segment, so a path ending in
            // /dl/x.apk gives x.apk. Every other URL, including one with a query after the name,
            // maps to the same default name and so to one shared local file.
            if (url.endsWith("apk")) {
                Uri uri = Uri.parse(url);
                name = uri.getLastPathSegment();
            }
            return name;
        }

        /**
         * 获取APK保存路径
         */
        @Nullable
        static String pathFor(String url) {
            // Null for an empty URL; otherwise the directory joined with the file name.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String directory = directory();
            if (TextUtils.isEmpty(directory)) {
                return null;
            }
            String fileName = fileNameOf(url);

            return directory + File.separator + fileName;
        }

        /**
         * APK存放的目录
         */
        static String directory() {
            // The directory sits under the app's private files dir and is created on demand.
            File dir = new File(AppContext2.getApplication().getFilesDir(), "localapk");
            return ensureDir(dir);
        }

        /**
         * Returns the path whether or not mkdirs succeeded; null only for a null File.
         */
        private static String ensureDir(File dir) {
            if (dir != null) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                return dir.getPath();
            } else {
                return null;
            }
        }
    }

    /**
     * 监听身边APP安装完成，超过10分钟后不再处理
     */
    @NBSInstrumented
    static class InstallReceiver extends BroadcastReceiver {
        /**
         * Guards against registering or unregistering twice.
         */
        private boolean registered;
        /**
         * Time of the last register call; broadcasts arriving more than ten minutes later
         * unregister the receiver instead of acting.
         */
        private long lastTime;
        private Serializable data;

        public void setData(Serializable data) {
            this.data = data;
        }

        void register() {
            lastTime = System.currentTimeMillis();
            if (!registered) {
                registered = true;
                IntentFilter filter = new IntentFilter();
                filter.addDataScheme("package");
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                ReceiverHelper.register(AppContext2.getContext(), this, filter);
            }
        }

        void unregister() {
            if (registered) {
                registered = false;
                ReceiverHelper.unregister(AppContext2.getContext(), this);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long now = System.currentTimeMillis();
            // 10 * 60 * 1000 ms is ten minutes. An expired receiver stays registered until the
            // next broadcast arrives, and only then removes itself.
            if (now - lastTime > 10 * 60 * 1000) {
                unregister();
                return;
            }

            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                Uri uri = intent.getData();
                // For package-added broadcasts the data URI has the package scheme, so its
                // scheme-specific part is the package name.
                String pkgName = uri.getSchemeSpecificPart();
                if ("com.wellatro.local".equals(pkgName)) {
                    // Unregistered as soon as the target package is added, so each registration
                    // handles at most one install.
                    unregister();
                    // The install is confirmed through AppInfoUtils before anything is reported or
                    // opened.
                    boolean installed = AppInfoUtils.isPackageInstalled("com.wellatro.local");
                    if (installed) {
                        //安装上报
                        OnlineUserActionReport report = new OnlineUserActionReport();
                        report.action = 20;
                        report.type = 9;
                        report.widgetName = "install_app";
                        report.status = "1";
                        report.widgetFrom = sourceName(data);
                        new OnlineReportBuilder.ExposeLogBuilder(17)
                                .setReport(report)
                                .build();

                        // 如果当前在后台，则不进行跳转动作
                        if (TopActivityTracker.getInstance().isInBackground()) {
                            // Instead of opening a screen, this builds a JSON payload naming the
                            // target: an Action, the ids and a timestamp. The payload is placed on
                            // the clipboard inside the app's scheme URL.
                            JSONObject json = new JSONObject();
                            if (data instanceof Channel) {
                                Channel channel = (Channel) data;
                                try {
                                    json.put("Action", "channel");
                                    json.put("from_id", channel.fromId);
                                    json.put("channel_name", channel.name);
                                    json.put("time", System.currentTimeMillis() + "");
                                } catch (JSONException e) {
                                    LogUtils.logThrowable(e);
                                }
                            } else if (data instanceof Card) {
                                Card card = (Card) data;
                                String docId = card.docid;
                                // Cards without a docid fall back to card.id; the foreground
                                // branch below uses the same fallback.
                                if (TextUtils.isEmpty(docId)) {
                                    docId = card.id;
                                }
                                try {
                                    json.put("Action", "doc");
                                    json.put("doc_id", docId);
                                    json.put("time", System.currentTimeMillis() + "");
                                } catch (JSONException e) {
                                    LogUtils.logThrowable(e);
                                }
                            } else if (data instanceof TalkInfo) {
                                TalkInfo talkInfo = (TalkInfo) data;
                                try {
                                    json.put("Action", "talk");
                                    json.put("talk_id", talkInfo.talkId);
                                    json.put("talk_name", talkInfo.name);
                                    json.put("time", System.currentTimeMillis() + "");
                                } catch (JSONException e) {
                                    LogUtils.logThrowable(e);
                                }
                            }

                            if (!TextUtils.isEmpty(NBSJSONObjectInstrumentation.toString(json))) {
                                KeyboardUtils.copyToClipboard("wellatro://daoliu?data=" + NBSJSONObjectInstrumentation.toString(json));
                            }
                        } else {
                            // In the foreground, the matching screen is opened directly.
                            if (data instanceof Channel) {
                                Channel channel = (Channel) data;
                                SchemeUtil.openLocalChannel(AppContext2.getContext(), channel);
                            } else if (data instanceof Card) {
                                Card card = (Card) data;
                                String docId = card.docid;
                                if (TextUtils.isEmpty(docId)) {
                                    docId = card.id;
                                }
                                SchemeUtil.openLocalDoc(AppContext2.getContext(), docId);
                            } else if (data instanceof TalkInfo) {
                                TalkInfo talkInfo = (TalkInfo) data;
                                SchemeUtil.openLocalTalk(AppContext2.getContext(), talkInfo);
                            }
                        }
                    }
                }
            }
        }
    }
}
