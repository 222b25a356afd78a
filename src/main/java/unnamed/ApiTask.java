package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to the app's API. The subclass fills {@link #request} (path, method, parameters) in its
 * constructor; the task sends it, writes the body for a POST, reads the JSON answer and hands it
 * to the subclass: onResponse, then, for a success, handleResponse and parseResponse; the task's
 * callback hears of the outcome once the task ends. The answer's "code" (0 when absent) and
 * "reason" make the server result; a failure before an answer makes the request result.
 */
public class ApiTask extends BaseTask {
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;

    protected ApiRequest request;
    /**
     * The task's name and the API's name, for the log.
     */
    protected String name;
    protected String apiName;
    protected boolean hasBody;
    /**
     * A request that cannot be sent is stored to be sent later (saveLocally), or cached for the
     * next run (cacheRequest).
     */
    protected boolean shouldSaveLocally;
    protected boolean shouldCache;
    protected ApiResult apiResult;
    protected JSONObject response;
    private boolean loginRequired;
    private static boolean realtimeUserIdEnabled;
    /**
     * Set by tasks whose request is sent once more when the first attempt fails.
     */
    protected boolean retryOnFailure;

    public ApiTask(TaskCallback callback) {
        super(callback);
    }

    public ApiTask() {
        super(null);
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    /**
     * The server's switch for all API calls, from the open-app-log answer.
     */
    public static void setRealtimeUserIdEnabled(boolean enabled) {
        realtimeUserIdEnabled = enabled;
    }

    protected Context getContext() {
        return AppContext.get();
    }

    @Override
    protected void run() {
        runOnce();
        if (exception != null && retryOnFailure) {
            exception = null;
            runOnce();
        }
    }

    private void runOnce() {
        if (request == null) {
            exception = new TaskException("no request");
            return;
        }
        if (loginRequired && TextUtils.isEmpty(GlobalDataCache.getInstance().getAccessToken())) {
            exception = new TaskException("login required");
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.buildUrl()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(request.getMethod());
            String cookie = GlobalDataCache.getInstance().getAccessToken();
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (hasBody || "POST".equalsIgnoreCase(request.getMethod())) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    writeRequestBody(out);
                    writeRequest(out);
                    out.flush();
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                requestCode = status;
                exception = new TaskException("http " + status);
            } else {
                BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                try {
                    readResponse(in);
                } finally {
                    in.close();
                }
                requestCode = 0;
            }
        } catch (Exception e) {
            requestCode = NETWORK_ERROR;
            exception = e instanceof TaskException ? (TaskException) e : new TaskException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (exception != null) {
            Log.w(name != null ? name : String.valueOf(apiName), "request failed: " + exception.getMessage());
            if (shouldSaveLocally) {
                saveLocally();
            }
            if (shouldCache) {
                cacheRequest();
            }
        }
    }

    /**
     * Writes the POST body; returns the number of bytes written. Nothing by default.
     */
    protected int writeRequestBody(OutputStream stream) throws TaskExecuteException {
        return 0;
    }

    protected int writeRequest(OutputStream out) throws TaskExecuteException {
        return 0;
    }

    protected int writeBytes(OutputStream stream, byte[] bytes) {
        try {
            stream.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Reads the whole answer as UTF-8 JSON and hands it to onResponse.
     */
    protected void readResponse(BufferedInputStream in) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        onResponse(new JSONObject(bytes.toString("UTF-8")));
    }

    protected void onResponse(JSONObject response) {
        this.response = response;
        int code = response.optInt("code", 0);
        String reason = response.optString("reason", null);
        apiResult = new ApiResult(code, reason, response, response.optInt("sub_code", 0));
        if (apiResult.isSuccess()) {
            handleResponse(response);
            parseResponse(response);
        }
    }

    protected void handleResponse(JSONObject json) {
    }

    protected void parseResponse(JSONObject response) {
    }

    /**
     * Stores a request that could not be sent, to be sent later.
     */
    protected void saveLocally() {
    }

    protected void cacheRequest() {
    }

    public ApiResult getApiResult() {
        return apiResult;
    }

    /**
     * The request level of the outcome under the names its readers use: the task itself.
     */
    public TaskResult getRequestResult() {
        return this;
    }

    public TaskResult getNetworkResult() {
        return this;
    }

    public TaskResult getHttpResult() {
        return this;
    }

    public TaskResult getStatus() {
        return this;
    }

    public TaskResult getFeedbackResult() {
        return this;
    }

    public TaskResult getResponseStatus() {
        return this;
    }

    public TaskResult getResponseInfo() {
        return this;
    }

    /**
     * The server level of the outcome under the names its readers use.
     */
    public TaskResult getServerResult() {
        return getErrorInfo();
    }

    public TaskResult getDataResult() {
        return getErrorInfo();
    }

    public TaskResult getJsonResult() {
        return getErrorInfo();
    }

    public TaskResult getError() {
        return getErrorInfo();
    }

    public TaskResult getPageInfo() {
        return getErrorInfo();
    }

    public TaskResult getPayload() {
        return getErrorInfo();
    }

    @Override
    public JSONObject getResponse() {
        return response;
    }

    /**
     * The server level of the outcome: the code and reason of the answer (not successful when
     * there was no answer).
     */
    @Override
    public TaskResult getErrorInfo() {
        final boolean answered = apiResult != null;
        return new TaskResult() {
            @Override
            public boolean isSuccess() {
                return answered && apiResult.isSuccess();
            }

            @Override
            public int getErrorCode() {
                return answered ? apiResult.getCode() : NETWORK_ERROR;
            }

            @Override
            public String getMessage() {
                return answered ? apiResult.getMessage() : null;
            }

            @Override
            public TaskException getException() {
                return null;
            }
        };
    }
}
