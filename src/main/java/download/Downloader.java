package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file from mDownloadInfo.url to the path given to init. The bytes go to a ".tmp"
 * file beside it on a background thread; when they are all in, save() moves that file into place
 * and onFinish() runs. Each change of mDownloadInfo.status calls onStatusChange(). Subclasses
 * hook in by overriding the on* methods.
 */
public class Downloader {
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_WAITING = 3;
    private static final int STATUS_FINISHED = 4;
    private static final int STATUS_FAILED = 5;
    private static final int STATUS_CANCELLED = 6;

    public DownloadInfo mDownloadInfo;
    private String filePath;
    /** The thread of the running download; null or another thread means it was stopped. */
    private volatile Thread worker;

    /**
     * Sets up a download of url to filePath with the given starting status (0 when nothing has
     * run yet). The last argument is taken in the callers' form; the file is always written anew.
     */
    public void init(String url, String filePath, int status, boolean overwrite) {
        mDownloadInfo = new DownloadInfo();
        mDownloadInfo.url = url;
        mDownloadInfo.status = status;
        this.filePath = filePath;
    }

    public void setURL(String url) {
        mDownloadInfo.url = url;
    }

    /** Starts the download on a new thread; a download already running is left alone. */
    public void start() {
        if (mDownloadInfo.status == STATUS_RUNNING && worker != null) {
            return;
        }
        setStatus(STATUS_RUNNING);
        final String url = mDownloadInfo.url;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                transfer(url);
            }
        }, "Downloader");
        worker = thread;
        thread.start();
    }

    public void pause() {
        worker = null;
        setStatus(STATUS_PAUSED);
    }

    /** Marks the download as queued behind others. */
    public void waiting() {
        worker = null;
        setStatus(STATUS_WAITING);
    }

    /** Stops the download and drops what was fetched. */
    public void cancel() {
        cancelDownload();
        setStatus(STATUS_CANCELLED);
    }

    /** Stops the transfer and deletes the partial file, leaving the status as it is. */
    public void cancelDownload() {
        worker = null;
        new File(filePath + ".tmp").delete();
    }

    /** Moves the completed temporary file to the target path. */
    public void save() {
        File target = new File(filePath);
        target.delete();
        new File(filePath + ".tmp").renameTo(target);
    }

    /** A hook for a subclass that queues downloads; this class queues none itself. */
    protected void onWaiting() {
    }

    /** Called after a completed download has been saved. */
    protected void onFinish() {
    }

    /** Called after every change of mDownloadInfo.status. */
    protected void onStatusChange() {
    }

    private void setStatus(int status) {
        mDownloadInfo.status = status;
        onStatusChange();
    }

    private void transfer(String url) {
        File tmp = new File(filePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            File parent = tmp.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (worker != Thread.currentThread()) {
                        // Paused or cancelled: the status was already set by that call.
                        return;
                    }
                    out.write(buffer, 0, n);
                }
            }
            if (worker != Thread.currentThread()) {
                return;
            }
            worker = null;
            save();
            setStatus(STATUS_FINISHED);
            onFinish();
        } catch (Exception e) {
            if (worker == Thread.currentThread()) {
                worker = null;
                tmp.delete();
                setStatus(STATUS_FAILED);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
