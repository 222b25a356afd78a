/*
 * Blue theme: it supplies the blue color, style and drawable resource ids that BaseTheme and its
 * callers turn into styles and rounded drawables. Each style getter picks the night or day variant
 * from its argument. The three per-state shape ids feed BaseTheme.applyCornerRadius when a
 * selector is rounded.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.wellatro.ad.R;

/**
 * 天空蓝皮肤
 */
public class BlueTheme extends BaseTheme {

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_blue);
    }

    @Override
    @ColorInt
    public int getSecondaryColor() {
        return ResourceUtils.getColorById(R.color.skin_secondary_blue);
    }

    @Override
    public int getStyle(boolean isNights) {
        return isNights ? com.wellatro.news.R.style.WellatroTheme_NoExitAnimation_Night_Blue : com.wellatro.news.R.style.WellatroTheme_NoExitAnimation_Day_Blue;
    }

    @Override
    public int getTransparentStyle(boolean isNights) {
        return isNights ? com.wellatro.news.R.style.WellatroTheme_Transparent_Night_Blue : com.wellatro.news.R.style.WellatroTheme_Transparent_Day_Blue;
    }

    @Override
    public int getThemeStyle(boolean isNights) {
        return isNights ? com.wellatro.news.R.style.theme_night_blue : com.wellatro.news.R.style.theme_day_blue;
    }

    @Override
    public int getDialogStyle(boolean isNights) {
        // Returns the same styles as getTransparentStyle for both day and night.
        return isNights ? com.wellatro.news.R.style.WellatroTheme_Transparent_Night_Blue : com.wellatro.news.R.style.WellatroTheme_Transparent_Day_Blue;
    }

    @Override
    public int getSelectorDrawable() {
        // BaseTheme.getRoundedSelector loads this id before rounding it.
        return com.wellatro.ad.R.drawable.selector_solid_radius12_skin_secondary_third_blue;
    }

    @Override
    public int getSecondarySolidDrawable() {
        return com.wellatro.ad.R.drawable.shape_solid_radius12_skin_secondary_blue;
    }

    @Override
    public int getThirdSolidDrawable() {
        // BaseTheme.getRoundedSolid loads this id before rounding it.
        return R.drawable.shape_solid_radius12_skin_third_blue;
    }

    @Override
    public int getStrokeDrawable() {
        return R.drawable.shape_stroke1_radius100_skin_primary_blue;
    }

    @Override
    public int getSolidRadius100Drawable() {
        return R.drawable.shape_solid_radius100_skin_secondary_blue;
    }

    @Override
    public String getName() {
        return "blue";
    }

    @Override
    protected int getDisabledDrawableRes() {
        // Disabled and pressed share the third shape and the normal state uses the secondary
        // shape, so a rounded selector has only two looks.
        return R.drawable.shape_solid_radius12_skin_third_blue;
    }

    @Override
    protected int getPressedDrawableRes() {
        return R.drawable.shape_solid_radius12_skin_third_blue;
    }

    @Override
    protected int getNormalDrawableRes() {
        return R.drawable.shape_solid_radius12_skin_secondary_blue;
    }

    @Override
    public Drawable getPanelDrawable() {
        // When isNightMode is true, the panel comes from getNightPanelBackground, which checks
        // NightModeManager again. Otherwise it is a flat drawable of the primary blue color.
        return isNightMode() ? getNightPanelBackground() : ResourceUtils.getColorDrawable(R.color.skin_primary_blue);
    }

}
