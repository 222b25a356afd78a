package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Puts a screen in full screen (for a web video) and back.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * @param hideNavigation also hides the navigation bar, until the user touches the screen
     */
    public static void setFullscreen(Activity activity, boolean hideNavigation) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static void exitFullscreen(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
