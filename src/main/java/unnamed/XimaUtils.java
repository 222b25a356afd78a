/*
 * Static helpers for audio tracks: a negative id made from a track title, and a duration string
 * for display.
 */
package unnamed;

import android.text.TextUtils;

public class XimaUtils {
    public static long hashTrackId(String title) {
        // An empty or null title gives -1. Any other title gives minus the absolute value of its
        // hashCode, so tracks with the same title get the same id.
        return TextUtils.isEmpty(title)? -1 : -1 * Math.abs(title.hashCode());
    }

    /**
     * 将时长格式化为可展示字符串。
     * @param duration 总时长，单位：秒
     * @return 格式化字符串，形如[hh:]mm:ss
     */
    public static String formatDuration(int duration) {
        // Negative durations return null, so callers must handle null.
        if(duration < 0) return null;
        // Values above 86400 seconds are capped; exactly 86400 also gives "24:00:00" through the
        // format below.
        if(duration > 24*60*60) return "24:00:00";
        else {
            int hh=0, mm=0, ss=0;

            hh = duration / (60*60);
            mm = duration % (60*60) / 60;
            ss = duration % 60;

            // For example, 3725 seconds gives hh=1, mm=2, ss=5 and "01:02:05", while 125 seconds
            // has no hours and gives "02:05".
            return hh > 0?
                String.format("%02d:%02d:%02d", hh, mm, ss) :
                String.format("%02d:%02d", mm, ss);
        }
    }
}
