/*
 * A singleton helper for sending test push notifications. It reads test JSON from files or assets
 * and picks the push token for the chosen environment. It writes that token into the payload's
 * target object, then POSTs the payload, wrapped in a JSON array, to a proxy URL through Volley
 * and shows the outcome as a toast. All sends share one request queue, created on the first send.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushTestHelper {

    private static PushTestHelper instance;

    /** One queue for every test push, made on the first. */
    private RequestQueue requestQueue;

    private PushTestHelper() {

    }

    public static PushTestHelper getInstance() {
        if(instance == null) {
            synchronized (PushTestHelper.class) {
                if (instance == null) {
                    instance = new PushTestHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Joins the lines with no separators, so "a\nb" comes back as "ab". On an IOException it
     * returns whatever was read before the failure, possibly an empty string.
     */
    public String readFile(String path) {
        StringBuilder builder = new StringBuilder();

        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);

            // InputStreamReader without a charset uses the platform default encoding.
            BufferedReader reader=new BufferedReader(new InputStreamReader(fis));
            try {
                String content;
                while((content = reader.readLine()) != null){
                    builder.append(content);
                }
            } finally {
                // Closing the reader also closes the file stream it wraps.
                reader.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Works like readFile but opens the named file from the app's assets, through the context held
     * by AppContext2.
     */
    public String readAsset(String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = AppContext2.getContext().getAssets();

            InputStream is = am.open(fileName);

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            try {
                String content;
                while((content = reader.readLine()) != null){
                    builder.append(content);
                }
            } finally {
                reader.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Returns the path of a "yd_test_data" directory under the external storage root, creating it
     * with mkdirs when absent; the same path is returned in both branches.
     */
    public String getTestDataDir() {
        String tmp =
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator
                        + "yd_test_data";
        if (TextUtils.isEmpty(tmp)) {
            return null;
        }
        File desDir = new File(tmp);
        if (desDir.exists()) {
            return desDir.getAbsolutePath();
        } else {
            desDir.mkdirs();
            return desDir.getAbsolutePath();
        }
    }

    public void sendTestPush(final Context context, String env, int type, JSONObject json) {
        String pushKey;
        // The environment string chooses the token source by substring: "umeng2" is checked first,
        // so a string containing both names uses Umeng. Anything else uses PushChannelManager.
        if (env.contains("umeng2")) {
            pushKey = UmengPushHelper.getInstance(context).getDeviceToken();
        } else if (env.contains("getui2")) {
            pushKey = GeTuiPushHelper.getInstance(context).getClientId();
        } else {
            pushKey = PushChannelManager.getInstance().getToken();
        }
        // A null or empty token shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(pushKey)) {
            ToastUtil2.show("无法获取push key,请先检查是否初始化成功!", false);
            return;
        } else {
            try {
                // The passed JSON is edited in place: target gets the token, the app id and the
                // type. A missing target throws, and so does a missing message when type is 1;
                // both land in the catch below and abort the send.
                JSONObject target = json.getJSONObject("target");
                target.put("token", pushKey);
                target.put("appid", "YOUR_APP_ID");
                target.put("type", type);
                if (type == 1) {
                    // Make each title unique so repeated pushes are not merged
                    JSONObject message = json.getJSONObject("message");
                    // Example: title "Hi" at uptime 123456 becomes "Hi123456".
                    message.put("title", message.optString("title") + SystemClock.uptimeMillis());
                }
            } catch (Exception e) {
                ToastUtil2.show("测试数据json不合法,缺少target对象", false);
                return;
            }
        }

        // The environment string is also the last path segment of the proxy URL.
        String url = "http://203.0.113.14:8080/proxy/" + env;

        JSONArray para = new JSONArray();
        para.put(json);

        LogUtils.logWarning("TestPushTemplateActivity", "Request Url : " + url + "  json:" + NBSJSONArrayInstrumentation.toString(para));
        // Method 1 is Volley's POST; the body is the array holding the single payload.
        JsonArrayRequest request = new JsonArrayRequest(1, url, para, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The toast shows the first element's code and status, defaulting to -1 and
                // "error", for example "200:ok".
                if (response != null && response.length() > 0) {
                    JSONObject jsonObject = response.optJSONObject(0);
                    ToastUtil2.show(jsonObject.optInt("code", -1) + ":" + jsonObject.optString("status", "error"), true);
                } else {
                    ToastUtil2.show("Error", false);
                }
                LogUtils.logWarning("TestPushTemplateActivity", "Push send success: " + NBSJSONArrayInstrumentation.toString(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil2.show("Error", false);
                LogUtils.logWarning("TestPushTemplateActivity", "Push send error: " + error.getMessage());
            }
        }) {
            // The server answers with a single JSON object; wrap it in an array
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {

                Response<JSONArray> result;

                try {
                    byte[] data = response.data;
                    // The charset comes from the Content-Type header and falls back to utf-8.
                    String charset = HttpHeaderParser.parseCharset(response.headers,
                            "utf-8");
                    String jsonString = new String(data, charset);

                    JSONArray jsonArray = new JSONArray();
                    // A body that is not a JSON object throws JSONException, which becomes a
                    // ParseError and reaches the error listener.
                    jsonArray.put(NBSJSONObjectInstrumentation.init(jsonString));
                    result = Response
                            .success(jsonArray,
                                    HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    result = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    result = Response.error(new ParseError(je));
                }

                return result;
            }
        };

        if (requestQueue == null) {
            // Built from the application context, so the queue does not keep the passed context,
            // which may be an activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
