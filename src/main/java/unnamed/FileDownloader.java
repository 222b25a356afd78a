/*
 * Downloads one URL over OkHttp into a local file, optionally through a temporary file, and
 * reports the outcome twice: directly to a ResultListener on the thread that handled the response,
 * and through a Message to a DownloadCallback on the main thread. DownloadBuilder collects the
 * settings and checks that url and save path are set. download builds the request and a client
 * whose network interceptor wraps the body so each read advances the optional ProgressBar.
 * handleResponse saves the body and compares its size with Content-Length, then either renames the
 * temp file into place and reports success, or deletes both paths and reports failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.wellatro.news.common.exception.ArgumentEmptyException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@NBSInstrumented
/**
 * Downloads a file with specific url to local storage.
 */
public class FileDownloader {
    public final static String TAG = FileDownloader.class.getSimpleName();
    /**
     * Used as Message.what for results; dispatchMessage treats successCode as success and every
     * other value as failure.
     */
    public static int failCode = 0;
    public static int successCode = 1;
    /**
     * Bound to the main looper and holding the callback weakly, so callback methods run on the UI
     * thread and the handler never keeps the callback alive.
     */
    private final CallbackHandler handler;

    private final String url;
    private final String finalPath;
    /**
     * Optional; when empty the body is written straight to finalPath, otherwise it is written here
     * and renamed to finalPath only after the size check passes.
     */
    private final String tempPath;
    private final DownloadCallback callback;
    private ProgressBar progressBar;
    private final ResultListener listener;
    /**
     * Set by saveToFile when writing fails; by then saveToFile has already called handleFailure,
     * so handleResponse reads this flag and does not report a second failure.
     */
    private boolean saveFailed;

    /**
     * use DownloadBuilder to create this instance
     */
    FileDownloader(DownloadBuilder builder) {
        this.url = builder.url;
        this.finalPath = builder.savePath;
        this.tempPath = builder.tempPath;
        this.progressBar = builder.progressBar;
        this.callback = builder.callback;
        this.listener = builder.listener;
        this.handler = new CallbackHandler(callback);
    }

    /**
     * CallbackHandler calls cancel before onSuccess or onFailure3 each time a result is delivered,
     * and all three run on the main thread.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFailure3();

        void cancel();
    }

    /**
     * Called on the thread that handled the response (an OkHttp worker thread for asynchronous
     * downloads), before the main-thread callback message is sent.
     */
    public interface ResultListener {
        void onSuccess();

        void onFailure2();
    }

    public static class DownloadBuilder {
        private String url;
        private String savePath;
        private String tempPath; // 临时保存文件路径
        private ProgressBar progressBar;
        private DownloadCallback callback;
        private ResultListener listener;

        public DownloadBuilder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public DownloadBuilder setSavePath(final String path) {
            this.savePath = path;
            return this;
        }

        public DownloadBuilder setTempPath(String tempPath) {
            this.tempPath = tempPath;
            return this;
        }

        public DownloadBuilder setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public DownloadBuilder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadBuilder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only url and savePath are required; a null or empty one throws ArgumentEmptyException,
         * while tempPath, progressBar, callback and listener may stay null.
         */
        public FileDownloader build3() {
            if (TextUtils.isEmpty(this.url)) {
                throw new ArgumentEmptyException("下载地址为空");
            }
            if (TextUtils.isEmpty(this.savePath)) {
                throw new ArgumentEmptyException("本地保存地址为空");
            }
            return new FileDownloader(this);
        }


    }

    /**
     * With async true, the call is queued and the results come from an OkHttp worker thread. With
     * async false, the request runs on the calling thread, which on Android must not be the main
     * thread. If the request cannot be built, failure is reported and the method returns.
     */
    public void download(boolean async) {
        Request request;
        try {
            // OkHttp rejects a URL it cannot parse, such as one without an http or https scheme,
            // with IllegalArgumentException; both caught cases delete any files at the two paths
            // and report failure, as a network error would.
            request = new Request.Builder()
                    .url(this.url)
                    .build();
        } catch (IllegalArgumentException e) {
            log("download: createRequestFail");
            LogUtils.logThrowable(e);
            handleFailure();
            return;
        } catch (IllegalStateException e) {
            log("download: createRequestFail");
            LogUtils.logThrowable(e);
            handleFailure();
            return;

        }
        if (request == null) {
            log("download: createRequestFail");
            return;
        }
        // A new client is built on each call; the network interceptor wraps the body that is
        // actually read, so saveToFile's reads pass through ProgressResponseBody.
        OkHttpClient client = NBSOkHttp3Instrumentation.builderInit()
                .addInterceptor(new LogInterceptor("FileDownloadWithProgress"))
                .addNetworkInterceptor(new Interceptor() {  //intercept Response
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body()))
                                .build();
                    }
                })
                .build();
        log("download: startDownload");
        Call call;
        if (!(client instanceof OkHttpClient)) {
            call = client.newCall(request);
        } else {
            call = NBSOkHttp3Instrumentation.newCall((OkHttpClient) client, request);
        }
        // Asynchronous results arrive on an OkHttp thread; a transport IOException becomes a
        // failure, while any HTTP response, error statuses included, goes to handleResponse.
        if (async) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleFailure();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    handleResponse(response);
                }
            });
        } else {
            try {
                Response response = call.execute();
                handleResponse(response);
            } catch (IOException e) {
                LogUtils.logThrowable(e);
                handleFailure();
            }

        }

    }

    /**
     * Success requires the number of bytes saved to equal Content-Length. When the length is
     * unknown, contentLength() is -1 and the size check is skipped.
     */
    private void handleResponse(Response response) {
        if (response.isSuccessful()) {
            log("onResponse: success");
            // Read before saving; it is -1 when the server sent no length.
            final long contentLength = response.body().contentLength();
            long downloadedFileSize = 0;
            // Cleared for each response because the field outlives a single download.
            saveFailed = false;
            if (TextUtils.isEmpty(tempPath)) {
                saveToFile(response, finalPath);
                File file = new File(finalPath);
                downloadedFileSize = file.length();

            } else {
                saveToFile(response, tempPath);
                File file = new File(tempPath);
                downloadedFileSize = file.length();
            }
            log("realFileSize=" + contentLength);
            log("downloadedFileSize=" + downloadedFileSize);
            if (saveFailed) return;

            // Example: Content-Length 1000 with 800 bytes on disk fails and deletes both files;
            // Content-Length -1 with 800 bytes passes.
            if (contentLength != -1 && contentLength != downloadedFileSize) {
                handleFailure(); //重新计算长度,并和返回的比对
            } else {
                // In temp-path mode the file is renamed to finalPath only after the size check, so
                // a download cut short is never written under finalPath.
                if (!TextUtils.isEmpty(tempPath)) {
                    File fileTemp = new File(tempPath);
                    if (fileTemp.exists()) {
                        fileTemp.renameTo(new File(finalPath));
                    }
                }
                handleSuccess();
            }
        } else {
            // A non-2xx status closes the body unread, which releases the connection, and counts
            // as failure.
            response.body().close();
            handleFailure();
        }
    }

    /**
     * Deletes whichever of finalPath and tempPath exist, then informs the listener synchronously
     * and the callback through the main-thread handler.
     */
    private void handleFailure() {
        log("download fail");
        deleteFile(finalPath);
        deleteFile(tempPath);
        if (null != listener) listener.onFailure2();
        sendResult(FileDownloader.failCode);
    }

    private void handleSuccess() {
        log("download success");
        if (null != listener) listener.onSuccess();
        sendResult(FileDownloader.successCode);
    }

    private void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Copies the body in 2048-byte chunks; because the body is the ProgressResponseBody, each read
     * also moves the progress bar. On an I/O error it sets saveFailed and runs handleFailure
     * itself, which removes the partial file, and the finally block closes whichever streams were
     * opened when the copy stopped early.
     */
    private void saveToFile(Response response, String path) {
        byte[] buffer = new byte[2048];
        int length = -1;
        InputStream is = null;
        FileOutputStream fos = null;
        log("saveFile: 保存文件");
        try {
            is = response.body().byteStream();
            File file = new File(path);
            fos = new FileOutputStream(file);
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fos.close();
            is.close();
            log("saveFile: 保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveFailed = true;
            handleFailure();
        } catch (IOException e) {
            e.printStackTrace();
            saveFailed = true;
            handleFailure();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void sendResult(int code) {
        // The Message goes to the main looper, where CallbackHandler.dispatchMessage turns its
        // what code into a callback call.
        Message msg = new Message();
        msg.what = code;
        handler.sendMessage(msg);
    }

    /**
     * Inner rather than static so that reads can reach the outer progressBar; content type and
     * length are passed through from the wrapped body.
     */
    class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody) {
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached, so every caller of source() reads through the same counting
            // wrapper and totalRead keeps its count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream returns -1, which is not added to the total.
                    totalRead += bytesRead != -1 ? bytesRead : 0;
                    if (progressBar != null) {
                        // Scales bytes read to the bar's maximum, on the reading thread. Example:
                        // 512 of 2048 bytes with max 100 gives 0.25 × 100 = 25.
                        int progress = (int) (((float) totalRead / (float) responseBody.contentLength()) * progressBar.getMax());
                        progressBar.setProgress(progress);
                    }
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Static, so it keeps no reference to the FileDownloader; if the weakly held callback is
     * collected while a download runs, the result is dropped.
     */
    static class CallbackHandler extends Handler {
        WeakReference<DownloadCallback> callbackRef;

        private boolean cancelled;

        CallbackHandler(DownloadCallback callback) {
            super(Looper.getMainLooper());
            this.callbackRef = new WeakReference<>(callback);
            this.cancelled = false;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal Handler dispatch runs first; the result is then delivered here for every
            // message.
            super.dispatchMessage(msg);
            DownloadCallback callback = this.callbackRef.get();
            if (callback != null) {
                // cancel is called on a live callback before every result, even when this handler
                // is cancelled.
                callback.cancel();
            }
            // The cancelled flag suppresses only onSuccess and onFailure3.
            if (!cancelled && callback != null) {
                if (msg.what == FileDownloader.successCode) {
                    callback.onSuccess();
                }
                else {
                    callback.onFailure3();
                }
            }
        }

        /**
         * cancel when dispatch result
         */
        public void cancel() {
            this.cancelled = true;
        }

        public void resume() {
            this.cancelled = false;
        }
    }

    private void log(String msg) {
        // Log.VERBOSE is 2, the lowest standard level, so messages appear only when LogWrapper's
        // level is that low; they are written at debug level.
        if (LogWrapper.getLogLevel() <= Log.VERBOSE) {
            android.util.Log.d(TAG, msg);
        }
    }
}
