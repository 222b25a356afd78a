package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads images to files, one at a time in the order asked. The file is written under a
 * temporary name and renamed when complete, so a path that exists holds a whole image. Callbacks
 * run on the main thread.
 */
public class ImageDownloader {

    /** Told on the main thread how a download ended. */
    public interface DownloadCallback {
        void onSuccess(String url, String path);

        void onFailure(String url);
    }

    private static volatile ImageDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static ImageDownloader getInstance() {
        if (instance == null) {
            synchronized (ImageDownloader.class) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }
        return instance;
    }

    /** Downloads url to path and tells the callback the file. */
    public static void download(final String url, String path, final ImageLoadCallback callback) {
        getInstance().download(url, path, new DownloadCallback() {
            @Override
            public void onSuccess(String url, String path) {
                callback.onDownloadSuccess(url, new File(path));
            }

            @Override
            public void onFailure(String url) {
                callback.onDownloadFailed(url, "download failed");
            }
        });
    }

    /** Queues the download of url to path. */
    public void download(final String url, final String path, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetch(url, path);
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onSuccess(url, path);
                        } else {
                            callback.onFailure(url);
                        }
                    }
                });
            }
        });
    }

    /** Drops the downloads that have not started yet; their callbacks are not told. */
    public void clearQueue() {
        executor.getQueue().clear();
    }

    private boolean fetch(String url, String path) {
        File target = new File(path);
        File temp = new File(path + ".tmp");
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            in = response.body().byteStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            out = null;
            return temp.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.logWarning("ImageDownloader", "download failed: " + url + " " + e.getMessage());
            return false;
        } finally {
            KeyboardUtils.closeQuietly(in);
            KeyboardUtils.closeQuietly(out);
            KeyboardUtils.closeQuietly(response);
            temp.delete();
        }
    }
}
