package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen metrics and dp/sp/px conversions. The metrics are read once from the application's
 * resources and read again after a configuration change (onConfigChanged).
 */
public class DensityUtil {

    private static Application application;
    private static DisplayMetrics metrics;

    /** Takes the application whose resources give the metrics. */
    public static void setup(Application app) {
        application = app;
    }

    /** Reads the metrics again, after rotation or a display change. */
    public static void onConfigChanged(Configuration newConfig) {
        metrics = null;
    }

    private static Context context() {
        return application != null ? application : AppContext.get();
    }

    private static DisplayMetrics metrics() {
        if (metrics == null) {
            DisplayMetrics dm = new DisplayMetrics();
            dm.setTo(context().getResources().getDisplayMetrics());
            metrics = dm;
        }
        return metrics;
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float getDensityScale() {
        return getDensity();
    }

    public static float getScreenScale() {
        return getDensity();
    }

    public static float getScaledDensity() {
        return metrics().scaledDensity;
    }

    public static int getPpi() {
        return metrics().densityDpi;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /** The full size of the display in pixels, system bars included. */
    public static Point getScreenSize() {
        Point size = new Point();
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * 1 when the screen is about as wide as it is high (an unfolded folding screen), else 0.
     */
    public static int getFoldingScreenState() {
        Point size = getScreenSize();
        float ratio = Math.min(size.x, size.y) / (float) Math.max(size.x, size.y);
        return ratio > 0.8f ? 1 : 0;
    }

    public static int dp2px(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPixel(float dp) {
        return dp2px(dp);
    }

    public static float pxToDp(float px) {
        return px / getDensity();
    }

    public static float pxToDip(float px) {
        return pxToDp(px);
    }

    public static int sp2px(float sp) {
        return (int) (sp * getScaledDensity() + 0.5f);
    }

    public static float px2sp(float px) {
        return px / getScaledDensity();
    }

    /** The pixel size of a dimension resource. */
    public static int getDimensionPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenToPx(int resId) {
        return getDimensionPixelSize(resId);
    }
}
