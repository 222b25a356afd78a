/*
 * Sends one local file, plus a set of text fields, as a multipart/form-data POST to an address
 * each subclass supplies. It reports start, progress, success and errors to an optional listener.
 * Subclasses define the URL, the success test, and how the result string is drawn from the JSON
 * answer; they may add fields to params after this constructor has filled in the base ones.
 * execute writes the body by hand over HttpURLConnection, and any failure there leaves apiResult
 * at code -2. The callback passed to the parent then calls notifyFailure when either the API
 * result or the request result is not successful. Because onResponse is final, every answer goes
 * through isSuccess and parseResult in the same way.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@NBSInstrumented
public abstract class UploadTask extends ApiTask {

    private final String url;
    private final Uri fileUri;
    private final String fileName;
    private final String fieldName;
    private final long fileSize;
    private final UploadListener listener;
    private String uploadId;

    protected Map<String, String> params;
    protected String result;

    public UploadTask(Uri uri, String fileName, long fileSize, String key, UploadListener listener) {
        // Failure reaches the listener through this callback, while success is reported from
        // onResponse.
        super(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                UploadTask uploadTask = (UploadTask) task;
                if ((!uploadTask.getApiResult().isSuccess())
                        || (!uploadTask.getRequestResult().isSuccess())) {
                    uploadTask.notifyFailure();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // getUrl runs inside this constructor, before any subclass field is assigned, so overrides
        // must not depend on subclass fields.
        this.url = getUrl();
        this.fileUri = uri;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fieldName = key;
        this.listener = listener;
        // params exists before the subclass constructor body runs, which lets subclasses add
        // fields such as an upload token.
        initParams();
    }

    protected void initParams() {
        params = new HashMap<>();
        //基本参数 appid，platform，version，net
        params.put("appid", "YOUR_APP_ID");
        params.put("platform", String.valueOf(1));
        params.put("version", "024800");
        // Network type 1 is sent as wifi, and every other type as 2g.
        if (NetworkUtil.getNetType() == 1) {
            params.put("net", "wifi");
        } else {
            params.put("net", "2g");
        }
    }

    @Override
    public void execute() {
        LogWrapper.logError(UploadTask.class.getSimpleName(), "execute");

        PrintWriter writer = null;
        HttpURLConnection con = null;
        BufferedInputStream responseReader = null;
        InputStream in;
        // Reset so that a rerun never reports under an earlier id.
        uploadId = null;
        if (listener != null) {
            // The listener must return a non-empty id, which tags every later progress, success
            // and error call.
            uploadId = listener.onStart(this, fileUri);
            DebugException.assertIt(!TextUtils.isEmpty(uploadId), "You Must Define a valid Upload id");
        }
        in = FileNameUtils.openInputStream(HipuApplication.getInstance().getApplication(), fileUri);
        // When the file cannot be opened, execute returns before any request and without setting
        // apiResult.
        if (in == null) return;
        try {
            if (!NetworkUtil.isNetworkAvailable()) {
                // Thrown inside the try, so it ends in the same code -2 result as any other
                // failure.
                throw new TaskExecuteException(3);
            }
            URL _url = new URL(url);
            con = (HttpURLConnection) NBSInstrumentation.openConnection(_url.openConnection());
            con.setConnectTimeout(6000);
            con.setReadTimeout(20000);

            //添加登录态的cookie
            String cookie = GlobalDataCache.getInstance().getAccessToken();
            if (cookie != null) {
                con.setRequestProperty("Cookie", cookie);
            }
            con.setDoInput(true);
            con.setDoOutput(true);

            // The boundary is the current time in hex. The header names it bare, body lines prefix
            // it with two dashes, and the closing line adds two more dashes after it.
            String param = Long.toHexString(System.currentTimeMillis());
            String boundary = "--" + param;
            String LINE_FEED = "\r\n";
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + param);//param是boundary的值
            OutputStream out = con.getOutputStream();
            writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"), true);
            Set<String> keys = params.keySet();
            // Each param becomes its own text part, written in HashMap iteration order.
            for (String key : keys) {
                writer.append(boundary).append(LINE_FEED);
                writer.append("Content-Disposition: form-data; name=\"" + key + "\"").append(LINE_FEED);
                writer.append("Content-Type: text/plain; charset=UTF-8").append(LINE_FEED);
                writer.append(LINE_FEED);
                writer.append(params.get(key)).append(LINE_FEED).flush();
            }
            writer.append(boundary).append(LINE_FEED);
            writer.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"").append(LINE_FEED);
            // guessContentTypeFromName returns null for an unknown extension, and the header then
            // reads "Content-Type: application/octet-stream".
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            writer.append("Content-Type: " + (contentType != null ? contentType : "application/octet-stream")).append(LINE_FEED);
            writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
            // The writer is flushed here because the file bytes go straight to out and would
            // otherwise land ahead of these headers.
            writer.append(LINE_FEED).flush();
            byte[] buffer = new byte[8192];
            int count;
            long total = 0;
            int prev = 0;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
                if (listener != null && fileSize != 0) {
                    total += count;
                    // For example, 4096 of 16384 bytes gives 25. Bytes are only counted when a
                    // listener exists and fileSize is not 0.
                    int now = (int) ((total * 100) / fileSize);
                    // Progress is reported only when the percentage changes, and is clamped to
                    // 0..100 in case the data turns out longer than fileSize.
                    if (now != prev) {
                        if (now <= 0) {
                            prev = 0;
                        } else if (now > 100) {
                            prev = 100;
                        } else {
                            prev = now;
                        }
                        listener.onProgress(uploadId, prev);
                    }
                }
            }
            out.flush();
            // A CRLF ends the file data, then the boundary followed by -- closes the body.
            writer.append(LINE_FEED).flush();
            writer.append(boundary + "--").append(LINE_FEED).flush();
            int statusCode = con.getResponseCode();
            // Only status 200 is read; any other status becomes an exception and code -2.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                responseReader = new BufferedInputStream(con.getInputStream());
                readResponse(responseReader);
            } else {
                throw new Exception("http error");
            }
        } catch (Exception ex) {
            LogUtils.logThrowable(ex);
            // The message is empty, so notifyFailure then passes code -2 and an empty message for
            // every transport failure.
            apiResult = new ApiResult(-2, "", null, 0);
        } finally {
            // Resources are released whether or not the upload succeeded, starting with the file
            // stream.
            FileNameUtils.closeQuietly(in);
            if (writer != null) {
                writer.close();
            }
            if (con != null) {
                con.disconnect();
            }
            if (responseReader != null) {
                try {
                    responseReader.close();
                } catch (IOException ioEx) {
                    LogUtils.logThrowable(ioEx);
                }
            }
        }
    }

    /**
     * Falls back to code -2 and an empty message when no result was recorded.
     */
    protected void notifyFailure() {
        if (listener != null) {
            int code = apiResult == null ? -2 : apiResult.getCode();
            String message = apiResult == null ? "" : apiResult.getMessage();
            listener.onError(this, uploadId, code, message);
        }
    }

    @Override
    protected final void onResponse(JSONObject response) {
        // The server's reason and code become apiResult whether or not the answer counts as a
        // success.
        String message = response.optString("reason");
        int code = response.optInt("code");
        apiResult = new ApiResult(code, message, null, 0);
        if (isSuccess(response)) {
            // result is set only for a successful answer; otherwise it keeps its previous value,
            // null for a fresh task.
            result = parseResult(response);
            if (listener != null) {
                listener.onSuccess(this, uploadId, result);
            }
        }
    }

    protected abstract String getUrl();

    protected abstract String parseResult(JSONObject json);

    protected abstract boolean isSuccess(JSONObject json);

    public interface UploadListener {
        /**
         * Returns the id used for the rest of the upload; execute asserts that it is non-empty.
         */
        String onStart(UploadTask task, Uri uri);

        void onSuccess(UploadTask task, String id, String url);

        /**
         * progress is a percentage from 0 to 100.
         */
        void onProgress(String id, int progress);

        void onError(UploadTask task, String id, int code, String message);
    }
}
