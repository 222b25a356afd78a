/*
 * Resource getters that each theme implements: two color ints, four style ids chosen by a night
 * flag, five drawable ids and a name. BaseTheme reads the selector and third-solid ids when it
 * builds rounded drawables.
 */
package unnamed;

import android.support.annotation.ColorInt;

public interface ThemeResources {
    @ColorInt
    int getPrimaryColor();

    @ColorInt
    int getSecondaryColor();

    int getStyle(boolean isNights);

    int getTransparentStyle(boolean isNights);

    int getThemeStyle(boolean isNights);

    int getDialogStyle(boolean isNights);

    int getSelectorDrawable();

    int getSecondarySolidDrawable();

    int getThirdSolidDrawable();

    int getStrokeDrawable();

    int getSolidRadius100Drawable();

    /**
     * 皮肤名称
     */
    String getName();

}
