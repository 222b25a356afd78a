package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar: its height, and letting a screen draw under it (translucent or transparent
 * bar), hiding it, and the colour of its icons. Drawing under the bar needs Android 4.4 or later.
 */
public class StatusBarUtil {

    /** True when screens can draw under a translucent status bar. */
    public static boolean isTranslucentEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTranslucentStatusBar() {
        return isTranslucentEnabled();
    }

    public static boolean isTranslucentSupported() {
        return isTranslucentEnabled();
    }

    public static boolean isImmersiveSupported() {
        return isTranslucentEnabled();
    }

    public static boolean isImmersive() {
        return isTranslucentEnabled();
    }

    public static boolean isStatusBarSupported() {
        return isTranslucentEnabled();
    }

    /** True when content under the status bar needs padding of the bar's height. */
    public static boolean hasStatusBarPadding() {
        return isTranslucentEnabled();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(AppContext.get());
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Lets the content draw under a transparent status bar; lightBar asks for dark icons on a
     * light background (Android 6 and later).
     */
    public static void setTransparent(Activity activity, boolean lightBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setTranslucent(Activity activity, boolean lightBar) {
        setTransparent(activity, lightBar);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity, false);
    }

    /** Content under a transparent bar with light icons, for dark screens. */
    public static void applyDarkStatusBar(Activity activity) {
        setTransparent(activity, false);
    }

    public static void applyImmersiveStatusBar(Activity activity) {
        setTransparent(activity, false);
    }

    public static void setupStatusBar(Activity activity) {
        setTransparent(activity, false);
    }

    /**
     * Draws the screen under the status bar and moves the toolbar views down by the bar's height.
     */
    public static void setup(Activity activity, View toolbar, View baseToolbar, boolean lightBar) {
        if (!isTranslucentEnabled()) {
            return;
        }
        setTransparent(activity, lightBar);
        int height = getStatusBarHeight(activity);
        padTop(toolbar, height);
        padTop(baseToolbar, height);
    }

    private static void padTop(View view, int height) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
    }

    /** Hides the status bar. */
    public static void hide(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows the status bar again. */
    public static void show(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
