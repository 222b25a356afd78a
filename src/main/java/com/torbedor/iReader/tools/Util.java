package com.torbedor.iReader.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import com.torbedor.iReader.app.APP;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of the reader.
 */
public class Util {

    public static int dipToPixel(Resources res, int dip) {
        return (int) (dip * res.getDisplayMetrics().density + 0.5f);
    }

    /** The status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight() {
        Resources res = APP.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /** url with param (already "k=v" text) added to its query. */
    public static String pinUrlParam(String url, String param) {
        return url + (url.indexOf('?') < 0 ? "?" : "&") + param;
    }

    /** The params as a query string, "k1=v1&k2=v2", with keys and values encoded. */
    public static String getUrledParamStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    /** The start (local midnight) of the day that time falls in. */
    public static long getStartTimestamp(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** True when date (yyyyMMdd) is today. */
    public static boolean isToday(int date) {
        return date == Integer.parseInt(
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /** name with the characters a file name cannot hold replaced by '_'. */
    public static String getLegalFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static boolean isRunningInOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The reader's text cipher for its bookshelf backups. Its key is not part of the project, so
     * the text is returned as it is.
     */
    public static String encrypt(String text) {
        return text;
    }
}
