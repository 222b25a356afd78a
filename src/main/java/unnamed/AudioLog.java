package unnamed;

import android.util.Log;

/**
 * Debug log of the audio player.
 */
public class AudioLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
