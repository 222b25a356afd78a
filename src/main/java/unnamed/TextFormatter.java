package unnamed;

import java.util.Locale;

/** Counts and durations as the cards show them. */
public class TextFormatter {

    private static final char DEFAULT_UNIT = '\u4e07';

    /**
     * A count as text: as it is below 10000, else in tens of thousands with one decimal and the
     * unit (12345 with '万' gives "1.2万"); empty for zero or less.
     */
    public static String formatCount(long count, char unit) {
        if (count <= 0) {
            return "";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenths = count / 1000;
        if (tenths % 10 == 0) {
            return tenths / 10 + String.valueOf(unit);
        }
        return String.format(Locale.CHINA, "%d.%d%c", tenths / 10, tenths % 10, unit);
    }

    public static String formatCount(long count) {
        return formatCount(count, DEFAULT_UNIT);
    }

    public static String formatPlayCount(long count, char unit) {
        return formatCount(count, unit);
    }

    /** Seconds as "mm:ss" (or "h:mm:ss"); empty for zero or less. */
    public static String formatDuration(long seconds) {
        return TimeUtils.formatDuration(seconds);
    }
}
