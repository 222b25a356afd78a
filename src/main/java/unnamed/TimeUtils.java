package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers: the server clock (the local clock plus the difference that the systime sync
 * stores), dates as the server sends them ("yyyy-MM-dd HH:mm:ss"), relative times for lists,
 * and the tap throttle that drops a second tap coming too soon after the first.
 */
public class TimeUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DEFAULT_CLICK_INTERVAL = 500L;
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Hours and minutes, for program times. */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private static long lastClickTime;

    // ---- server clock

    /** The stored difference between the server clock and the local clock, in milliseconds. */
    private static long diffTime() {
        return AppContext.getPreferences("cookie").getLong("diffTime", 0);
    }

    /**
     * The difference between a server time in seconds (the "systime" the server answers with) and
     * the local clock now, in milliseconds; this is what the systime sync stores.
     */
    public static long toLocalTime(long serverSeconds) {
        return serverSeconds * 1000 - System.currentTimeMillis();
    }

    /** A local time in milliseconds, moved to the server clock. */
    public static long toServerTime(long localMillis) {
        return localMillis + diffTime();
    }

    /** Now, on the server clock. */
    public static long now() {
        return toServerTime(System.currentTimeMillis());
    }

    /** How far a time (milliseconds) lies after now on the server clock; negative when past. */
    public static long compareToNow(long millis) {
        return millis - now();
    }

    /** The start of today (local midnight), in milliseconds. */
    public static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The start of tomorrow: what is set now expires then. */
    public static long getNextDayTime() {
        return startOfToday() + DAY;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    // ---- dates

    /** A server date string as a Date; null when it cannot be read. */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Today's date and time as the server writes dates. */
    public static String formatDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(now()));
    }

    /** The local time of day now, "HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A server date as a list shows it: 刚刚, N分钟前, N小时前 within a day, else the month and day
     * (and the year when it is another year). diffTime is the server-clock difference in
     * milliseconds. An unreadable date comes back as it is.
     */
    public static String formatTime(String date, Context context, long diffTime) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        long now = System.currentTimeMillis() + diffTime;
        long ago = now - parsed.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(parsed);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        String pattern = then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
    }

    public static String formatDate(String date, Context context, long diffTime) {
        return formatTime(date, context, diffTime);
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /** A duration in seconds as formatTime gives it; empty when there is none. */
    public static String formatDuration(long seconds) {
        return seconds > 0 ? formatTime((int) seconds) : "";
    }

    // ---- taps

    /**
     * True when this tap comes within intervalMillis of the last tap that got through; such a
     * tap is dropped and does not move the mark.
     */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    public static boolean isDoubleClick() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    /** Gives the view a click listener that drops taps coming too soon after the last one. */
    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    listener.onClick(v);
                }
            }
        });
    }
}
