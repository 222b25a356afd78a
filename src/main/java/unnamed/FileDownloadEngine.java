package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files (images, apks, plug-ins) and tells listeners how each download goes. A request
 * is saved to its directory and file name, or, without them, to the cache path of its URL
 * (CachePathUtil). A file already there is reported at once unless the request forces a new
 * download. One URL downloads once at a time: a second request for the same file joins the running
 * download, and one for another file starts when the running download ends (a pause or cancel of
 * the URL stops it too).
 * Listeners are told on the main thread. The file is written under a temporary name and renamed
 * when whole, so a saved path always holds a complete file.
 */
public class FileDownloadEngine {

    public static final FileDownloadEngine INSTANCE = new FileDownloadEngine();

    /** The same loader, for the callers that reach it through instance.get() or getEngine(). */
    public static final Holder instance = new Holder();

    /** Gives the loader. */
    public static final class Holder {
        public static FileDownloadEngine getInstance() {
            return INSTANCE;
        }

        public static FileDownloadEngine get() {
            return INSTANCE;
        }

        public FileDownloadEngine getEngine() {
            return INSTANCE;
        }
    }

    private static final String TAG = "ImageLoader2";

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /** The running downloads by URL; guarded by this. */
    private final Map<String, Download> running = new HashMap<>();
    private volatile OkHttpClient client;

    private FileDownloadEngine() {
    }

    /** Makes the HTTP client the downloads use. */
    public void init(Context context) {
        getClient();
    }

    /** Downloads the request's file and tells the listener (which may be null). */
    public void download(ImageRequest request, FileDownloadListener listener) {
        start(request, listener);
    }

    /** Downloads the request's file and tells the callback. */
    public void download(ImageRequest request, final DownloadCallback callback) {
        start(request, callback == null ? null : new FileDownloadListener() {
            @Override
            public void onPending(String url) {
                callback.onPending(url);
            }

            @Override
            public void onStart(String url, long currentBytes, long totalBytes, float progress) {
                callback.onStart(url, currentBytes, totalBytes, progress);
            }

            @Override
            public void onProgress(String url, long currentBytes, long totalBytes, float progress) {
                callback.onProgress(url, currentBytes, totalBytes, progress);
            }

            @Override
            public void onPause(String url) {
                callback.onPause(url, 0, 0, 0f);
            }

            @Override
            public void onCancel(String url) {
                callback.onCancel(url);
            }

            @Override
            public void onComplete(String url, File file) {
                callback.onComplete(url, file);
                callback.onDownloadSuccess(url, file);
                callback.onDownloaded(url, file);
            }

            @Override
            public void onFailed(String url, String reason) {
                callback.onFailed(url, reason);
            }
        });
    }

    public void load(ImageRequest request, FileDownloadListener listener) {
        start(request, listener);
    }

    public void loadFile(ImageRequest request, FileDownloadListener listener) {
        start(request, listener);
    }

    /** Stops the running download of url; its listeners are told onPause. */
    public void pause(String url) {
        Download download = stop(url);
        if (download != null) {
            for (final FileDownloadListener listener : download.listeners) {
                notifyPause(listener, url);
            }
        }
    }

    /**
     * Stops the running download of url. Its listeners and the given one are told onCancel. With
     * deleteFile the file already saved at the URL's cache path is deleted too.
     */
    public void cancel(final String url, FileDownloadListener listener, boolean deleteFile) {
        Download download = stop(url);
        List<FileDownloadListener> listeners = new ArrayList<>();
        if (download != null) {
            listeners.addAll(download.listeners);
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (deleteFile && !TextUtils.isEmpty(url)) {
            new File(CachePathUtil.getCachePath(url, 0, null)).delete();
        }
        for (final FileDownloadListener l : listeners) {
            BackgroundExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    l.onCancel(url);
                }
            });
        }
    }

    /**
     * The file a request with only this URL is saved to. With onlyExisting, null when no file is
     * there yet.
     */
    public File getCachedFile(String url, boolean onlyExisting) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(CachePathUtil.getCachePath(url, 0, null));
        return onlyExisting && !file.exists() ? null : file;
    }

    public boolean isCached(String url) {
        return getCachedFile(url, true) != null;
    }

    public synchronized boolean isDownloading(String url) {
        return running.containsKey(url);
    }

    private void start(ImageRequest request, FileDownloadListener listener) {
        if (request == null || TextUtils.isEmpty(request.url)) {
            if (listener != null) {
                notifyFailed(listener, request == null ? null : request.url, "no url");
            }
            return;
        }
        final String url = request.url;
        final File target = targetOf(request);
        if (!request.forceDownload && target.exists()) {
            if (listener != null) {
                notifySuccess(listener, url, target);
            }
            return;
        }
        final Download download;
        synchronized (this) {
            Download current = running.get(url);
            if (current != null) {
                if (!current.target.equals(target)) {
                    current.queued.add(new Pair<>(request, listener));
                } else if (listener != null) {
                    current.listeners.add(listener);
                }
                return;
            }
            download = new Download(url, target);
            if (listener != null) {
                download.listeners.add(listener);
            }
            running.put(url, download);
        }
        if (listener != null) {
            notifyPending(listener, url);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(download);
            }
        });
    }

    private static File targetOf(ImageRequest request) {
        if (!TextUtils.isEmpty(request.directory)) {
            String name = TextUtils.isEmpty(request.fileName)
                    ? CachePathUtil.getFileName(request.url, request.type, null) : request.fileName;
            return new File(request.directory, name);
        }
        return new File(CachePathUtil.getCachePath(request.url, request.type, null));
    }

    private synchronized Download stop(String url) {
        Download download = running.remove(url);
        if (download != null) {
            download.stopped = true;
            Call call = download.call;
            if (call != null) {
                call.cancel();
            }
            // The requests waiting for this URL stop with it: their listeners are told as its own.
            for (Pair<ImageRequest, FileDownloadListener> waiting : download.queued) {
                if (waiting.second != null) {
                    download.listeners.add(waiting.second);
                }
            }
            download.queued.clear();
        }
        return download;
    }

    private synchronized void startQueued(Download download) {
        List<Pair<ImageRequest, FileDownloadListener>> queued = new ArrayList<>(download.queued);
        download.queued.clear();
        for (Pair<ImageRequest, FileDownloadListener> waiting : queued) {
            start(waiting.first, waiting.second);
        }
    }

    private synchronized List<FileDownloadListener> finish(Download download) {
        if (download.stopped || running.get(download.url) != download) {
            return null;
        }
        running.remove(download.url);
        startQueued(download);
        return new ArrayList<>(download.listeners);
    }

    private synchronized List<FileDownloadListener> listenersOf(Download download) {
        return download.stopped ? new ArrayList<FileDownloadListener>() : new ArrayList<>(download.listeners);
    }

    private void fetch(Download download) {
        File temp = new File(download.target.getPath() + ".tmp");
        String error = null;
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = download.target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Call call = getClient().newCall(new Request.Builder().url(reachable(download.url)).build());
            synchronized (this) {
                download.call = call;
                if (download.stopped) {
                    return;
                }
            }
            response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                error = "http " + response.code();
            } else {
                long total = body.contentLength();
                for (FileDownloadListener l : listenersOf(download)) {
                    notifyStart(l, download.url, total);
                }
                in = body.byteStream();
                out = new FileOutputStream(temp);
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            for (FileDownloadListener l : listenersOf(download)) {
                                notifyProgress(l, download.url, done, total);
                            }
                        }
                    }
                }
                out.close();
                out = null;
                if (download.target.exists()) {
                    download.target.delete();
                }
                if (!temp.renameTo(download.target)) {
                    error = "cannot save " + download.target.getPath();
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            error = String.valueOf(e.getMessage());
        } finally {
            KeyboardUtils.closeQuietly(in);
            KeyboardUtils.closeQuietly(out);
            KeyboardUtils.closeQuietly(response);
            temp.delete();
        }
        List<FileDownloadListener> listeners = finish(download);
        if (listeners == null) {
            // Paused or cancelled: those listeners were told already.
            return;
        }
        if (error != null) {
            Log.w(TAG, "download failed: " + download.url + " " + error);
        }
        for (FileDownloadListener l : listeners) {
            if (error == null) {
                notifySuccess(l, download.url, download.target);
            } else {
                notifyFailed(l, download.url, error);
            }
        }
    }

    /**
     * The address a link is fetched at: a link to the server that the setting wellatro.api.base
     * names is reached as that setting says (its scheme), as the API calls are (HeaderInterceptor).
     */
    private static String reachable(String url) {
        String api = System.getProperty("wellatro.api.base");
        HttpUrl base = api == null ? null : HttpUrl.parse(api);
        HttpUrl link = HttpUrl.parse(url);
        if (base == null || link == null || !base.host().equals(link.host()) || base.port() != link.port()) {
            return url;
        }
        return link.newBuilder().scheme(base.scheme()).build().toString();
    }

    private OkHttpClient getClient() {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    private static void notifyPending(final FileDownloadListener l, final String url) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                l.onPending(url);
            }
        });
    }

    private static void notifyStart(final FileDownloadListener l, final String url, final long total) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                l.onStart(url, 0, total, 0f);
            }
        });
    }

    private static void notifyProgress(final FileDownloadListener l, final String url, final long done,
                                       final long total) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                l.onProgress(url, done, total, (float) done * 100 / total);
            }
        });
    }

    private static void notifyPause(final FileDownloadListener l, final String url) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                l.onPause(url);
            }
        });
    }

    /** Tells every name of success (see FileDownloadListener). */
    private static void notifySuccess(final FileDownloadListener l, final String url, final File file) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                l.onSuccess(url, file);
                l.onComplete(url, file);
                l.onFinish(url, file);
                l.onFinished(url, file);
                l.onImageLoaded(url, file);
            }
        });
    }

    /** Tells every name of failure (see FileDownloadListener). */
    private static void notifyFailed(final FileDownloadListener l, final String url, final String reason) {
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                l.onFailed(url, reason);
                l.onFailure(url, reason);
                l.onError(url, reason);
            }
        });
    }

    /**
     * One running download: its URL, where it is saved, who listens, its HTTP call, and the
     * requests for the same URL to another file that start when it ends.
     */
    private static final class Download {
        final String url;
        final File target;
        final List<FileDownloadListener> listeners = new ArrayList<>();
        final List<Pair<ImageRequest, FileDownloadListener>> queued = new ArrayList<>();
        Call call;
        boolean stopped;

        Download(String url, File target) {
            this.url = url;
            this.target = target;
        }
    }
}
