/*
 * Static forwarding facade. Every method delegates straight to DensityUtil for pixel and screen
 * metrics, or to DensityUtils for text sizes, and several names are aliases of the same call.
 */
package unnamed;

import android.graphics.Point;

/** Screen metrics (DensityUtil) and font-size scaled text sizes (DensityUtils) in one place. */
public class DisplayUtils {

    /**
     * dpToPx and dipToPx make the same call; the conversion and rounding to int happen in
     * DensityUtil.dp2px.
     */
    public static int dpToPx(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static float pxToDp(float px) {
        return DensityUtil.pxToDp(px);
    }

    public static float getDensity() {
        return DensityUtil.getDensity();
    }

    public static int getScreenWidth() {
        return DensityUtil.getScreenWidth();
    }

    /**
     * getScreenWidth and getScreenWidthPx return the same DensityUtil value.
     */
    public static int getScreenWidthPx() {
        return DensityUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DensityUtil.getScreenHeight();
    }

    public static Point getScreenSize() {
        return DensityUtil.getScreenSize();
    }

    public static float getTitleTextSize() {
        return DensityUtils.getTitleTextSize();
    }

    public static float getTitleFontSize() {
        return DensityUtils.getTitleTextSize();
    }

    /**
     * getTitleTextSize, getTitleFontSize and getTextSize all return the title text size. There is
     * no separate body text size here.
     */
    public static float getTextSize() {
        return DensityUtils.getTitleTextSize();
    }

    public static float scaleTextSize(float size) {
        return DensityUtils.scaleTextSize(size);
    }

    public static float scaleFontSize(float size) {
        return DensityUtils.scaleTextSize(size);
    }

    public static float scaleSp(float size) {
        return DensityUtils.scaleTextSize(size);
    }

    /**
     * The five scale methods, sp and spToPx included, all return DensityUtils.scaleTextSize(size).
     * None of them does its own sp-to-pixel conversion.
     */
    public static float sp(float size) {
        return DensityUtils.scaleTextSize(size);
    }

    public static float spToPx(float size) {
        return DensityUtils.scaleTextSize(size);
    }
}
