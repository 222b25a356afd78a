package com.wellatro.news.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Links that leave the web page: the app's own links ("wellatro://"), other apps' links and
 * which of them may be opened, and opening content in the companion local app
 * (com.wellatro.local) through its "wellatro://daoliu?data=" link.
 */
public class SchemeUtil {

    private static final String INTERNAL_SCHEME = "wellatro";
    private static final String LOCAL_APP_PACKAGE = "com.wellatro.local";
    private static final String LOCAL_APP_LINK = "wellatro://daoliu?data=";

    /** The schemes the pages may open without asking: the web, the app's own, the app stores. */
    private static final Set<String> WEB_SCHEMES = new HashSet<>(Arrays.asList(
            "http", "https", "file", "about", "javascript", "data", "intent"));
    private static final Set<String> WHITELIST = new HashSet<>(Arrays.asList(
            "weixin", "mqqapi", "alipays", "taobao", "tmall", "zhihu", "dianping", "market", "hap"));

    /** The quick apps ("hap" apps) the server allows. */
    private static final Set<String> hapApps = Collections.synchronizedSet(new HashSet<String>());

    private static String schemeOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int colon = url.indexOf(':');
        return colon > 0 ? url.substring(0, colon).toLowerCase(Locale.US) : null;
    }

    public static void setHapApps(JSONArray apps) {
        hapApps.clear();
        if (apps != null) {
            for (int i = 0; i < apps.length(); i++) {
                String app = apps.optString(i);
                if (!TextUtils.isEmpty(app)) {
                    hapApps.add(app);
                }
            }
        }
    }

    // ---- kinds of links

    public static boolean isInternalScheme(String url) {
        return INTERNAL_SCHEME.equals(schemeOf(url));
    }

    public static boolean isGameTaskScheme(String url) {
        return isInternalScheme(url) && url.toLowerCase(Locale.US).startsWith(INTERNAL_SCHEME + "://game");
    }

    public static boolean isZhihuScheme(String url) {
        return "zhihu".equals(schemeOf(url));
    }

    public static boolean isDianpingScheme(String url) {
        return "dianping".equals(schemeOf(url));
    }

    /** True for a link of another app (not the web, not the app's own). */
    public static boolean isThirdPartyScheme(String url) {
        String scheme = schemeOf(url);
        return scheme != null && !WEB_SCHEMES.contains(scheme) && !INTERNAL_SCHEME.equals(scheme);
    }

    public static boolean isAppScheme(String url) {
        return isThirdPartyScheme(url);
    }

    public static boolean isAppLaunchScheme(String url) {
        return isThirdPartyScheme(url);
    }

    public static boolean isLaunchScheme(String url) {
        return isThirdPartyScheme(url);
    }

    /** True for the other apps' links the pages may open: known apps and the allowed quick apps. */
    public static boolean isWhitelistedScheme(String url) {
        String scheme = schemeOf(url);
        if (scheme == null) {
            return false;
        }
        if ("hap".equals(scheme)) {
            Uri uri = Uri.parse(url);
            String app = uri.getHost();
            return app != null && (hapApps.isEmpty() || hapApps.contains(app));
        }
        return WHITELIST.contains(scheme);
    }

    // ---- the apps behind links

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The name of the app that opens the link, or null when none does. */
    public static String getAppName(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(viewIntent(url), 0);
        return info != null ? String.valueOf(info.loadLabel(pm)) : null;
    }

    public static String getAppName(String url) {
        return getAppName(unnamed.AppContext.get(), url);
    }

    /** The link with the package of the app to come back to. */
    public static String appendPackageName(String url, String packageName) {
        return url + (url.contains("?") ? "&" : "?") + "packagename=" + Uri.encode(packageName);
    }

    public static String buildSchemeUrl(String url, String packageName) {
        return appendPackageName(url, packageName);
    }

    /** Opens the link in the app that handles it; false when no app does. */
    public static boolean launchScheme(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            context.startActivity(viewIntent(url));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean openScheme(Context context, String url) {
        return launchScheme(context, url);
    }

    public static void handleScheme(Context context, String url) {
        launchScheme(context, url);
    }

    /** Opens the link and returns the name of the app that took it, or null. */
    public static String launchAppForName(Context context, String url) {
        String name = getAppName(context, url);
        return name != null && launchScheme(context, url) ? name : null;
    }

    /** Starts the app with that package, if it is installed. */
    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // ---- the local app

    private static void openInLocalApp(Context context, JSONObject data) {
        try {
            data.put("time", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }
        Intent intent = viewIntent(LOCAL_APP_LINK + Uri.encode(data.toString()));
        intent.setPackage(LOCAL_APP_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            launchPackage(context, LOCAL_APP_PACKAGE);
        }
    }

    /** Opens the article in the local app. */
    public static void openLocalDoc(Context context, String docId) {
        JSONObject data = new JSONObject();
        try {
            data.put("Action", "doc");
            data.put("doc_id", docId);
        } catch (JSONException ignored) {
        }
        openInLocalApp(context, data);
    }

    public static void launchLocalApp(Context context, String docId) {
        openLocalDoc(context, docId);
    }

    /** Opens the channel in the local app. */
    public static void openLocalChannel(Context context, Channel channel) {
        JSONObject data = new JSONObject();
        try {
            data.put("Action", "channel");
            data.put("from_id", channel.fromId);
            data.put("channel_name", channel.name);
        } catch (JSONException ignored) {
        }
        openInLocalApp(context, data);
    }

    /** Opens the talk in the local app. */
    public static void openLocalTalk(Context context, TalkInfo talkInfo) {
        JSONObject data = new JSONObject();
        try {
            data.put("Action", "talk");
            data.put("talk_id", talkInfo.talkId);
            data.put("talk_name", talkInfo.name);
        } catch (JSONException ignored) {
        }
        openInLocalApp(context, data);
    }

    public static void handle(Context context, TalkInfo talkInfo) {
        openLocalTalk(context, talkInfo);
    }
}
