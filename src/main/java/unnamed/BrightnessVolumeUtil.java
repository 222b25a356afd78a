package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The screen brightness and media volume a web page sets, in percent. The brightness applies to
 * the page's window and is kept, so other web pages take it too (apply); the volume is the
 * device's media volume.
 */
public final class BrightnessVolumeUtil {
    /** The brightness a page set, in percent; negative while none did. */
    private static volatile float brightness = -1;

    private BrightnessVolumeUtil() {
    }

    /**
     * Gives activity's window the brightness a page set, if any.
     */
    public static void apply(Activity activity) {
        if (brightness >= 0 && activity != null) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = brightness / 100f;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Sets the brightness of activity's window (attributes are its window's) to percent.
     */
    public static void setBrightness(final Activity activity, float percent,
                                     final WindowManager.LayoutParams attributes) {
        brightness = Math.max(0, Math.min(100, percent));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                attributes.screenBrightness = brightness / 100f;
                activity.getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * @return the brightness a page set, else the system's, in percent
     */
    public static float getBrightness() {
        if (brightness >= 0) {
            return brightness;
        }
        int system = Settings.System.getInt(AppContext.getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        return system * 100f / 255f;
    }

    /**
     * @return the media volume, in percent of its maximum
     */
    public static float getVolume() {
        AudioManager audio = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max;
    }

    public static void setVolume(Activity activity, float percent) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.round(Math.max(0, Math.min(100, percent)) * max / 100f);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
