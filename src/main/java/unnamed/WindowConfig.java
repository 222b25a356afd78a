package unnamed;

import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Copied into WindowManager.LayoutParams by the popups. A value of -1 for windowAnimations or
 * screenOrientation keeps the LayoutParams default.
 */
public class WindowConfig {
    public int gravity;
    public int y;
    public int windowAnimations = -1;
    public int screenOrientation = -1;
    public int format = PixelFormat.RGBA_8888;
    public int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    public int width = WindowManager.LayoutParams.WRAP_CONTENT;
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
    public int x;
}
