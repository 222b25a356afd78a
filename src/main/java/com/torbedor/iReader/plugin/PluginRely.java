package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the reader's pages rely on from the app around them: the account, login, pages, toasts,
 * preferences, and HTTP with a file cache.
 */
public class PluginRely {

    /** The action the app answers by sending a guest to its login, or syncing a signed-in user. */
    private static final String ACTION_REQUEST_ACCOUNT = "com.torbedor.request.account";
    private static final String PREFS = "ireader_plugin";
    private static final MediaType FORM =
            MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Set after a purchase that the book detail page must show on its next visit. */
    public static boolean mRefreshBookDetail;

    /** Told an HTTP result: event 5 with the answer text, or 0 when the request failed. */
    public interface IPluginHttpListener {
        <T> void onHttpEvent(int event, Object obj, Object... objects);
    }

    /** Offered the cached answer of a request before it is sent; true when it was usable. */
    public interface IPluginHttpCacheListener {
        <T> boolean isCacheAvailable(String json, Object... objects);
    }

    public static void showToast(String msg) {
        APP.showToast(msg);
    }

    public static boolean isLoginSuccess() {
        return Account.getInstance().isLoggedIn();
    }

    public static String getUserName() {
        return Account.getInstance().getUserName();
    }

    public static String appendURLParam(String url) {
        return URL.appendURLParam(url);
    }

    /** Adds the signed-in user's name (usr) to a request's params. */
    public static void addUserSignParam(Map<String, String> params) {
        params.put("usr", getUserName());
    }

    /** Asks the app to sign the user in (a guest is sent to the app's login). */
    public static void login(Activity activity) {
        Context context = activity != null ? activity : APP.getAppContext();
        context.sendBroadcast(new Intent(ACTION_REQUEST_ACCOUNT).setPackage(context.getPackageName()));
    }

    /**
     * Runs callback at once when signed in. Otherwise asks the app to sign the user in, and runs
     * callback when activity is shown again signed in.
     */
    public static void login(final Activity activity, final Runnable callback) {
        if (isLoginSuccess()) {
            runOnUiThread(callback);
            return;
        }
        if (activity != null && callback != null) {
            final Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity a) {
                    if (a != activity) {
                        return;
                    }
                    app.unregisterActivityLifecycleCallbacks(this);
                    if (isLoginSuccess()) {
                        callback.run();
                    }
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        app.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }
        login(activity);
    }

    /**
     * Opens target from activity: a web address in the browser, otherwise the activity of that
     * class name, with data as its extras.
     */
    public static void startActivityOrFragment(Activity activity, String target, Bundle data) {
        Intent intent;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = new Intent().setClassName(activity, target);
        }
        if (data != null) {
            intent.putExtras(data);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.e(e);
        }
    }

    /** A behaviour statistics event; this app collects none. */
    public static void event(String eventId) {
    }

    /** A click event of the behaviour statistics; this app collects none. */
    public static void clickEvent(EventMapData data) {
    }

    /** Opens the reader's settings page, which is not part of this app: nothing opens. */
    public static void startSetting(Activity activity) {
    }

    public static void runOnUiThread(Runnable task) {
        IreaderApplication.getInstance().runOnUiThread(task);
    }

    private static SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSPString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setSPString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setSPBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The reader's cache directory, ending in '/'. */
    public static String getCacheDir() {
        return APP.getAppContext().getCacheDir().getPath() + "/ireader/";
    }

    /** Where the image downloaded from url is kept. */
    public static String getDownloadFullIconPathHashCode(String url) {
        return getCacheDir() + "image/" + url.hashCode();
    }

    /** GETs url; see postUrlString. */
    public static void getUrlString(boolean useCache, String url, IPluginHttpListener listener,
            IPluginHttpCacheListener cacheListener) {
        send(useCache, url, new Request.Builder().url(url).build(), listener, cacheListener);
    }

    /**
     * POSTs body (form text) to url. With useCache, the cached answer of url is first offered to
     * cacheListener, and a new answer is cached. The listener gets the answer (event 5) or the
     * failure (event 0) on a background thread.
     */
    public static void postUrlString(boolean useCache, String url, IPluginHttpListener listener,
            IPluginHttpCacheListener cacheListener, String body) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(FORM, body == null ? "" : body)).build();
        send(useCache, url, request, listener, cacheListener);
    }

    private static void send(boolean useCache, String url, Request request,
            final IPluginHttpListener listener, IPluginHttpCacheListener cacheListener) {
        final String cachePath = useCache ? getCacheDir() + url.hashCode() : null;
        if (cachePath != null && cacheListener != null) {
            String cached = FILE.read(cachePath);
            if (cached != null) {
                cacheListener.isCacheAvailable(cached);
            }
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onHttpEvent(0, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String text = response.body().string();
                if (cachePath != null) {
                    save(cachePath, text);
                }
                if (listener != null) {
                    listener.onHttpEvent(5, text);
                }
            }
        });
    }

    private static void save(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            LOG.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
