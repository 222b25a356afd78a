package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one ad monitor URL (a GET). With enabled set, the answer is read as JSON: Tencent's
 * monitors answer with a code ("ret", 0 when taken) and, for an app's download link (status 1, sent
 * as "acttype"), the download data of the app (click id and link).
 */
public class TencentDownloadAd extends BaseTask {
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private boolean enabled;
    private int status;
    private JSONObject answer;
    private TencentAdData.DownloadData downloadData;

    public TencentDownloadAd(String url, TaskCallback callback) {
        super(callback);
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void run() {
        HttpURLConnection connection = null;
        try {
            String target = url;
            if (status != 0) {
                target = url + (url.contains("?") ? "&" : "?") + "acttype=" + status;
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 400) {
                requestCode = code;
                exception = new TaskException("http " + code);
                return;
            }
            requestCode = 0;
            if (enabled) {
                String body = readBody(connection.getInputStream());
                if (!TextUtils.isEmpty(body) && body.trim().startsWith("{")) {
                    answer = new JSONObject(body);
                    downloadData = TencentAdData.DownloadData.fromJson(answer);
                }
            }
        } catch (Exception e) {
            requestCode = NETWORK_ERROR;
            exception = e instanceof TaskException ? (TaskException) e : new TaskException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readBody(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The request level of the outcome: whether the URL answered.
     */
    public TaskResult getResult() {
        return this;
    }

    /**
     * The monitor's own answer: taken unless it was read and its "ret" is not 0.
     */
    public TaskResult getAdResult() {
        final int ret = answer == null ? 0 : answer.optInt("ret", 0);
        return new TaskResult() {
            @Override
            public boolean isSuccess() {
                return ret == 0;
            }

            @Override
            public int getErrorCode() {
                return ret;
            }

            @Override
            public String getMessage() {
                return answer == null ? null : answer.optString("msg", null);
            }

            @Override
            public TaskException getException() {
                return null;
            }
        };
    }

    /**
     * The download data of the app the answer named, or null.
     */
    public TencentAdData.DownloadData getDownloadData() {
        return downloadData;
    }
}
