/*
 * Sends an HTTP GET for a subclass and hands the result back through overridable hooks. execute
 * sets up the connection through initURLConnection. handleResponse then accepts only status 200
 * and unwraps gzip or deflate bodies. readResponse either passes the raw stream to processStream,
 * when streamMode is set, or reads the whole body as UTF-8 text, cuts the JSON object out of it
 * and calls onResponse when the payload reports success. The fields url, connection and
 * responseText carry the state of the latest request, and each call to execute replaces them.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.network.exception.ApiException;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class BaseHttpTask {
    static final String logTag = BaseHttpTask.class.getSimpleName();
    /**
     * Signed URL of the latest request; its path goes into the empty-response log.
     */
    protected URL url;
    protected HttpURLConnection connection;
    protected String responseText;
    /**
     * When true, readResponse gives the body stream to processStream instead of parsing JSON; a
     * subclass sets it before calling execute.
     */
    protected boolean streamMode;

    /**
     * Returns false when the URL is empty or malformed, when opening fails, or when the opened
     * connection is not an HttpURLConnection; only a true result leaves a usable connection.
     */
    private boolean initURLConnection(String urlStr, boolean post) {
        if (TextUtils.isEmpty(urlStr)) {
            LogWrapper.logError(logTag, "empty url");
            return false;
        }

        try {
            // Spaces are escaped before signing, so "a b" becomes "a%20b"; other characters pass
            // through as given.
            urlStr = ApiRequest.appendSignature(urlStr.replace(" ", "%20"));
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        try {
            // A connection that is not an HttpURLConnection surfaces here as a ClassCastException
            // and becomes a false result.
            connection =  (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }

        // Connect timeout of 10 s and read timeout of 50 s, both in milliseconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(50000);

        // GET is the HttpURLConnection default, so only POST needs extra setup: a form-encoded
        // body, no caching and no automatic redirects.
        if (post) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            try {
                // A ProtocolException is only logged, and the connection keeps its previous
                // method.
                connection.setRequestMethod("POST");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }

        // Asks for compressed bodies; handleResponse undoes gzip or deflate according to the
        // Content-Encoding header.
        connection.addRequestProperty("Accept-Encoding", "gzip, deflate");

        // The cached access token is sent as the whole Cookie header; with no token the request
        // goes out without a cookie.
        String token = GlobalDataCache.getInstance().getAccessToken();
        if (token != null) {
            connection.setRequestProperty("Cookie", token);
        }

        return true;
    }

    /**
     * Returns true only when the body was read and accepted by readResponse. Every exception,
     * including the IOException that getInputStream throws for error statuses, ends as false.
     */
    protected boolean execute(String url) {
        if (!initURLConnection(url, false)) {
            LogWrapper.logError(logTag, "Init httpUrlConnection failed");
            return false;
        }

        boolean success = false;
        //make request call
        try {
            // getInputStream sends the request; the stream is buffered before any decompressor
            // wraps it.
            InputStream input = new BufferedInputStream(connection.getInputStream());
            success = handleResponse(input);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }


    /**
     * For any status other than 200 it disconnects and returns false. For 200 it picks the decoder
     * from Content-Encoding case-insensitively, so "GZIP" also wraps the stream in
     * GZIPInputStream.
     */
    private boolean handleResponse(InputStream input) throws Exception {
        int responseCode = connection.getResponseCode();
        boolean readOK = false;

        if (responseCode != HttpURLConnection.HTTP_OK) {
            LogWrapper.logWarning(logTag, "http error code:" + responseCode + "\nerror message:" +
                    connection.getResponseMessage());
            connection.disconnect();

        } else {
            // Only unencoded, gzip or deflate bodies are read. Any other Content-Encoding returns false.
            String contentEncoding = connection.getHeaderField("Content-Encoding");

            if (contentEncoding == null) {
                readOK = readResponse(input);
            } else if ("gzip".equalsIgnoreCase(contentEncoding)) {
                readOK = readResponse(new GZIPInputStream(input));
            } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
                readOK = readResponse(new InflaterInputStream(input));
            }
        }

        return readOK;
    }

    /**
     * In stream mode the result of processStream is returned unchanged. Otherwise the body is read
     * in 2048-char chunks into responseText and parsed. It returns true only for code 0 or 41, or
     * for a status of "success" in any case; a body with code 5 and status "fail" returns false
     * without calling onResponse.
     */
    private boolean readResponse(InputStream input) throws Exception {
        boolean readOK = false;
        if (streamMode) {
            readOK = processStream(input);
        } else {
            StringBuilder httpReturnString = new StringBuilder();
            try {
                Reader reader = new InputStreamReader(input, "UTF-8");
                char buf[] = new char[2048];
                int len = -1;
                do {
                    len = reader.read(buf);

                    if (len > 0) {
                        httpReturnString.append(buf, 0, len);
                    }
                }
                while (len > -1);

            } catch (Throwable e) {
                e.printStackTrace();
                LogWrapper.logDebug(logTag, "readAll  threw an exception");
                // A read error after at least 20 characters keeps the partial text and goes on to
                // parsing; with fewer characters the whole read fails.
                if (httpReturnString.length() < 20) {
                    throw new Exception();
                }
            } finally {
                // The input is closed here on every path, so onResponse never reads from it.
                KeyboardUtils.closeQuietly((Closeable) input);
            }

            try {
                responseText = httpReturnString.toString();
            } catch (Exception e) {
                responseText = null;
            }
            // An empty body is logged with the request path and thrown, and execute turns that
            // into false.
            if (responseText == null || responseText.length() < 1) {
                LogWrapper.logInfo(logTag, "empty response occur. API:\n" + url.getPath());
                throw new Exception();
            }

            JSONObject json = parseJson(responseText);

            String status = JsonHelper.getString(json, "status");
            // A missing code defaults to -1, which matches no success code, so acceptance then
            // rests on status alone.
            int code = JsonHelper.getInt(json, "code", -1);
            JsonHelper.getString(json, "reason");

            if (code == 0 || status.equalsIgnoreCase("success") ||
                    code == 41) {
                onResponse(json);
                readOK = true;
            }
        }

        return readOK;
    }

    //Parse json from some random text
    private static JSONObject parseJson(String text) throws ApiException {
        LogWrapper.logError(logTag, "task finished");

        try {
            // Cuts from the first '{' to the last '}', so "cb({\"code\":0})" yields
            // "{\"code\":0}". With no '{', no '}' or the braces out of order, it throws
            // StringIndexOutOfBoundsException or JSONException, and both become an ApiException
            // with ErrorCodes.parseError.
            int jsonStartIndex = text.indexOf('{');
            int jsonEndIndex = text.lastIndexOf('}');
            String cleanedJson = text.substring(jsonStartIndex, jsonEndIndex + 1);

            try {
                return NBSJSONObjectInstrumentation.init(cleanedJson);
            } catch (JSONException e) {
                throw e;
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new ApiException(
                    ErrorCodes.parseError);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException(
                    ErrorCodes.parseError);
        }
    }

    /**
     * Default for stream-mode tasks that don't override it: it throws, so execute returns false.
     */
    protected boolean processStream(InputStream input) throws Exception {
        throw new Exception();
    }

    /**
     * Called with the parsed body only after the success check, on the thread that ran execute.
     */
    protected abstract void onResponse(JSONObject json);
}
