/*
 * Mutable settings for the top info bar: logo, sizes, visibility flags and search box look. The
 * constructor fills defaults from resources and screen density through chained setters that each
 * return this. BaseTheme.getTopInfoBarConfig then overrides the two visibility flags.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;

import com.wellatro.news.R;

public class TopInfoBarConfig {
    public static String TAG = "SkinTopInfoBarData";
    private Drawable logo;
    private int barHeight;
    private int paddingStart;
    private int paddingTop;
    private boolean barVisible = true;
    private boolean searchBoxVisible = true;
    private Drawable searchBackground;
    private int searchTextColor;

    public TopInfoBarConfig() {
        // Sizes are dp values scaled by density and truncated by the int cast. At density 3.0,
        // paddingStart is 60, barHeight 240 and paddingTop 33. At density 2.625 they are 52, 210
        // and 28. The search box starts hidden even though its field defaults to true.
        this.setLogo(ResourceUtils.getDrawableById(R.drawable.list_logo))
                .setPaddingStart((int) (20 * DensityUtil.getDensity()))
                .setBarHeight((int) (80 * DensityUtil.getDensity()))
                .setPaddingTop((int) (11 * DensityUtil.getDensity()))
                .setSearchBoxVisible(false)
                .setSearchBackground(ResourceUtils.getDrawableById(R.drawable.search_top_info_bar))
                .setSearchTextColor(ResourceUtils.getColorById(R.color.search_box_font))
                .setBarVisible(true);
    }

    public boolean isBarVisible() {
        return barVisible;
    }

    public TopInfoBarConfig setBarVisible(boolean barVisible) {
        this.barVisible = barVisible;
        return this;
    }

    public Drawable getLogo() {
        return logo;
    }

    public TopInfoBarConfig setLogo(Drawable logo) {
        this.logo = logo;
        return this;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public TopInfoBarConfig setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public TopInfoBarConfig setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public TopInfoBarConfig setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public boolean isSearchBoxVisible() {
        return searchBoxVisible;
    }

    public TopInfoBarConfig setSearchBoxVisible(boolean searchBoxVisible) {
        this.searchBoxVisible = searchBoxVisible;
        return this;
    }

    public Drawable getSearchBackground() {
        return searchBackground;
    }

    public TopInfoBarConfig setSearchBackground(Drawable searchBackground) {
        this.searchBackground = searchBackground;
        return this;
    }

    public int getSearchTextColor() {
        return searchTextColor;
    }

    public TopInfoBarConfig setSearchTextColor(@ColorRes int searchTextColor) {
        // The int is stored as given. The constructor passes the result of
        // ResourceUtils.getColorById, the same call the themes use for their ColorInt getters.
        this.searchTextColor = searchTextColor;
        return this;
    }

}
