package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The reading font size that the user picks (levels 0 to 3: small, standard, large, extra large)
 * and the text sizes scaled to it. Views that follow the font size register a FontSizeListener;
 * they are held weakly, so a view that never unregisters is not kept alive.
 */
public class DensityUtils {

    /** Told after the user picks another font size level. */
    public interface FontSizeListener {
        void onFontSizeChange();
    }

    /** Title sizes in sp for levels 0 to 3; level 1 is the standard size. */
    private static final float[] TITLE_SIZES = {15f, 17f, 19f, 21f};
    private static final int DEFAULT_LEVEL = 1;

    private static int level = DEFAULT_LEVEL;
    private static float systemFontScale = 1f;
    private static final Map<FontSizeListener, Boolean> listeners =
            Collections.synchronizedMap(new WeakHashMap<FontSizeListener, Boolean>());

    /** Reads the stored level. */
    public static void init() {
        setLevel(KeyValueStore.getInt("font_size", DEFAULT_LEVEL));
    }

    private static void setLevel(int newLevel) {
        level = newLevel >= 0 && newLevel < TITLE_SIZES.length ? newLevel : DEFAULT_LEVEL;
    }

    /** Takes a new level and tells the listeners. */
    public static void setFontSize(int newLevel) {
        setLevel(newLevel);
        List<FontSizeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners.keySet());
        }
        for (FontSizeListener listener : copy) {
            listener.onFontSizeChange();
        }
    }

    public static int getSizeLevel() {
        return level;
    }

    public static int getFontSizeIndex() {
        return level;
    }

    public static void addFontSizeListener(FontSizeListener listener) {
        listeners.put(listener, Boolean.TRUE);
    }

    public static void addListener(FontSizeListener listener) {
        addFontSizeListener(listener);
    }

    public static void registerFontSizeListener(FontSizeListener listener) {
        addFontSizeListener(listener);
    }

    public static void removeFontSizeListener(FontSizeListener listener) {
        listeners.remove(listener);
    }

    /** The ratio of the current level's sizes to the standard sizes. */
    private static float scale() {
        return TITLE_SIZES[level] / TITLE_SIZES[DEFAULT_LEVEL];
    }

    /** A size given for the standard level, scaled to the current level (same unit). */
    public static float scaleTextSize(float size) {
        return size * scale();
    }

    public static float scaledTextSize(float size) {
        return scaleTextSize(size);
    }

    public static float getScaledTextSize(float size) {
        return scaleTextSize(size);
    }

    public static float scaleFontSize(float size) {
        return scaleTextSize(size);
    }

    public static float getScaledFontSize(float size) {
        return scaleTextSize(size);
    }

    public static float scaleDpSize(float size) {
        return scaleTextSize(size);
    }

    public static float getScaledDpSize(float size) {
        return scaleTextSize(size);
    }

    public static float toTextSize(float size) {
        return scaleTextSize(size);
    }

    public static float toPx(float size) {
        return scaleTextSize(size);
    }

    public static float toPixels(float size) {
        return scaleTextSize(size);
    }

    public static float spToPx(float size) {
        return scaleTextSize(size);
    }

    /** The title size in sp at the current level. */
    public static float getTitleTextSize() {
        return TITLE_SIZES[level];
    }

    public static float getFontSize() {
        return getTitleTextSize();
    }

    public static float getDefaultTextSize() {
        return getTitleTextSize();
    }

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }

    /** Takes the system font scale that the device settings give now. */
    public static void applyFontScale() {
        systemFontScale = Resources.getSystem().getConfiguration().fontScale;
    }

    /** The system font scale, for pages that size their own text. */
    public static float getFontScale() {
        return systemFontScale;
    }
}
