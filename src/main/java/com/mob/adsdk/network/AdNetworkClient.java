package com.mob.adsdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.msad.AdPoint;
import com.mob.adsdk.utils.AdCounterStore;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.adsdk.utils.OriginalResponse;
import com.mob.tools.network.KVPair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP side: ad requests, the monitor URLs of the ad buyers, and the report map each
 * ad source keeps (which slot, which platform, how long the request took, what became of it).
 * The report maps are kept and logged; no report server is configured in this build, so they are
 * not sent. Callbacks run on the main thread.
 */
public final class AdNetworkClient {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdNetworkClient() {
    }

    /** The report map of one request: its slot, the ad platform and a request id. */
    public static HashMap<String, Object> buildParams(AdRequest request, int platform) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", request.getAppId());
        params.put("slot_id", request.getSlotId());
        params.put("mob_slot_id", request.getMobSlotId());
        params.put("platform", platform);
        params.put("req_id", UUID.randomUUID().toString());
        return params;
    }

    public static void putStartTimestamp(HashMap<String, Object> params) {
        params.put("start_time", System.currentTimeMillis());
    }

    /** result 1: the request gave an ad; 0: it did not. */
    public static void reportRequest(HashMap<String, Object> params, int result) {
        params.put("result", result);
        Object start = params.get("start_time");
        if (start instanceof Long) {
            params.put("duration", System.currentTimeMillis() - (Long) start);
        }
        MobAdLogger.d("request " + params);
    }

    public static void reportExposure(HashMap<String, Object> params) {
        MobAdLogger.d("exposure " + params);
    }

    public static void reportClick(HashMap<String, Object> params) {
        MobAdLogger.d("click " + params);
    }

    public static void uploadContent(HashMap<String, Object> content) {
        MobAdLogger.d("content " + content);
    }

    /** The device's Mob id, kept in the SDK's preferences; empty when none was given. */
    public static String getMoid() {
        return AdCounterStore.getMoid();
    }

    /**
     * Fills the macros of a monitor URL: __NAME__, NAME being an upper-cased key of the touch's log
     * map (such as __DOWN_X__), and __CLICK_RESULT__ with the click result when there is one.
     */
    public static String replaceMacros(String url, AdPoint point, String clickResult) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (point != null) {
            for (Map.Entry<String, Object> e : point.toLogMap().entrySet()) {
                url = url.replace("__" + e.getKey().toUpperCase() + "__", String.valueOf(e.getValue()));
            }
        }
        if (clickResult != null) {
            url = url.replace("__CLICK_RESULT__", clickResult);
        }
        return url;
    }

    /** Fetches a URL in the background and hands its body to the callback. */
    public static void httpGetString(Context context, final String url, final NetworkCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final OriginalResponse response = get(url);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response.getBody());
                        }
                    });
                } catch (final Throwable t) {
                    MobAdLogger.w("get " + url, t);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(t);
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests an ad: a GET of url with the parameters as its query. The callback gets an
     * OriginalResponse, or the failure; without a url the request fails at once.
     */
    public static void httpGetJson(final String url, final ArrayList<KVPair<String>> params, final HttpGetJsonCallback callback) {
        if (TextUtils.isEmpty(url)) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new IllegalStateException("no ad server configured"));
                }
            });
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final OriginalResponse response = get(url + query(url, params));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(t);
                        }
                    });
                }
            }
        });
    }

    private static String query(String url, ArrayList<KVPair<String>> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(url.contains("?") ? "&" : "?");
        for (int i = 0; i < params.size(); i++) {
            KVPair<String> pair = params.get(i);
            if (i > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair.name, "utf-8")).append('=')
                    .append(pair.value == null ? "" : URLEncoder.encode(pair.value, "utf-8"));
        }
        return sb.toString();
    }

    private static OriginalResponse get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            OriginalResponse response = new OriginalResponse(code);
            response.setHeaders(conn.getHeaderFields());
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                response.setBody(out.toString("utf-8"));
            }
            return response;
        } finally {
            conn.disconnect();
        }
    }
}
