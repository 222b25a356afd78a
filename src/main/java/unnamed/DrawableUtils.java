/*
 * Loads drawables through the app context, either tinted through DrawableTintUtil or made partly
 * transparent for night mode, and passes colour parsing on to DrawableTintUtil unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** Drawables for themed icons; the tinting is DrawableTintUtil's. */
public class DrawableUtils {

    /**
     * Alpha runs from 0 to 255, so 0x99 (153) keeps about 60 percent opacity.
     */
    private static final int NIGHT_ALPHA = 0x99;

    public static Drawable getTintedDrawable(int drawableRes, int color) {
        return DrawableTintUtil.tint(drawableRes, color);
    }

    /** The drawable, dimmed in night mode. */
    public static Drawable getThemedDrawable(int drawableRes, boolean nightMode) {
        Drawable drawable = ContextCompat.getDrawable(AppContext.get(), drawableRes);
        if (drawable != null && nightMode) {
            // Mutating first keeps the lowered alpha off other users of the same drawable's shared
            // state.
            drawable = drawable.mutate();
            drawable.setAlpha(NIGHT_ALPHA);
        }
        return drawable;
    }

    public static int parseColor(String color, int defaultColorRes) {
        return DrawableTintUtil.parseColor(color, defaultColorRes);
    }
}
