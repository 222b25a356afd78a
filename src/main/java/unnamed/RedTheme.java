package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.wellatro.ad.R;

/**
 * 经典红皮肤
 */
public class RedTheme extends BaseTheme {

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_red);
    }

    @Override
    @ColorInt
    public int getSecondaryColor() {
        return ResourceUtils.getColorById(R.color.skin_secondary_red);
    }

    @Override
    public int getStyle(boolean isNights) {
        // Style ids come from the news module's R; drawables and colors come from the ad module's.
        return isNights ? com.wellatro.news.R.style.WellatroTheme_NoExitAnimation_Night_Red : com.wellatro.news.R.style.WellatroTheme_NoExitAnimation_Day_Red;
    }

    @Override
    public int getTransparentStyle(boolean isNights) {
        return isNights ? com.wellatro.news.R.style.WellatroTheme_Transparent_Night_Red : com.wellatro.news.R.style.WellatroTheme_Transparent_Day_Red;
    }

    @Override
    public int getThemeStyle(boolean isNights) {
        return isNights ? com.wellatro.news.R.style.theme_night_red : com.wellatro.news.R.style.theme_day_red;
    }

    /**
     * Same styles as getTransparentStyle.
     */
    @Override
    public int getDialogStyle(boolean isNights) {
        return isNights ? com.wellatro.news.R.style.WellatroTheme_Transparent_Night_Red : com.wellatro.news.R.style.WellatroTheme_Transparent_Day_Red;
    }

    @Override
    public int getSelectorDrawable() {
        return com.wellatro.ad.R.drawable.selector_solid_radius12_skin_secondary_third_red;
    }

    @Override
    public int getSecondarySolidDrawable() {
        return com.wellatro.ad.R.drawable.shape_solid_radius12_skin_secondary_red;
    }

    @Override
    public int getThirdSolidDrawable() {
        return R.drawable.shape_solid_radius12_skin_third_red;
    }

    @Override
    public int getStrokeDrawable() {
        return R.drawable.shape_stroke1_radius100_skin_primary_red;
    }

    @Override
    public int getSolidRadius100Drawable() {
        return R.drawable.shape_solid_radius100_skin_secondary_red;
    }

    @Override
    public String getName() {
        // Theme key; matches the "red" key SkinHelper switches on.
        return "red";
    }

    /**
     * Disabled and pressed share the third-shade shape, and normal uses the secondary shade. All
     * three feed applyCornerRadius and must be GradientDrawable resources.
     */
    @Override
    protected int getDisabledDrawableRes() {
        return R.drawable.shape_solid_radius12_skin_third_red;
    }

    @Override
    protected int getPressedDrawableRes() {
        return R.drawable.shape_solid_radius12_skin_third_red;
    }

    @Override
    protected int getNormalDrawableRes() {
        return R.drawable.shape_solid_radius12_skin_secondary_red;
    }

    /**
     * Night mode shows the shared panel background; otherwise a flat primary color fill.
     */
    @Override
    public Drawable getPanelDrawable() {
        return isNightMode() ? getNightPanelBackground() : ResourceUtils.getColorDrawable(R.color.skin_primary_red);
    }

}
