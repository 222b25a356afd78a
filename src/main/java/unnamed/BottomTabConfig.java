/*
 * Holds the bottom tab bar settings for a theme: icon size, red-dot margin and flags, normal and
 * selected icons per tab, and one refresh icon. The constructor fills every value from app
 * resources through chained setters that each return this. The getters substitute the home tab
 * images for any icon that is missing or failed to load.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.EnumMap;
import java.util.Map;

public class BottomTabConfig {
    public static String TAG = "SkinHomeBottomTabData";

    private int appSize;
    private int redDotLeftMargin;
    private boolean redDotEnabled = true;
    private boolean tabEnabled = true;
    /**
     * Keyed by tab, so putting a tab again replaces its earlier icon. A failed load stores null,
     * which the getters treat like a missing entry.
     */
    private final Map<BottomTabType, Drawable> homeIcons = new EnumMap<>(BottomTabType.class);
    private final Map<BottomTabType, Drawable> selectedIcons = new EnumMap<>(BottomTabType.class);
    /**
     * Only one refresh icon exists. Each putTabIconsWithRefresh call replaces it, so only the last
     * tab registered with a refresh icon keeps its image.
     */
    private Drawable refreshIcon;

    public BottomTabConfig() {
        Context appContext = CommonBusinessModule.getInstance().getAppContext();
        // REBOOT reuses the THEME images, and only HOME_PAGE is given a refresh icon. The two flag
        // setters repeat the field defaults.
        this.setAppSize(DensityUtil.getDimenPixelSize(R.dimen.bottom_app_size))
                .setRedDotLeftMargin(DensityUtil.getDimenPixelSize(R.dimen.home_bottom_red_dot_left_margin))
                .setRedDotEnabled(true)
                .setTabEnabled(true)
                .putTabIconsWithRefresh(appContext, BottomTabType.HOME_PAGE, R.drawable.tab_home, R.drawable.tab_home_h, R.drawable.tab_refresh_h)
                .putTabIcons(appContext, BottomTabType.VIDEO, R.drawable.tab_video_without_circle, R.drawable.tab_video_without_circle_h)
                .putTabIcons(appContext, BottomTabType.FOLLOW, R.drawable.tab_follow, R.drawable.tab_follow_h)
                .putTabIcons(appContext, BottomTabType.PROFILE, R.drawable.tab_profile, R.drawable.tab_profile_h)
                .putTabIcons(appContext, BottomTabType.THEME, R.drawable.tab_theme, R.drawable.tab_theme_h)
                .putTabIcons(appContext, BottomTabType.REBOOT, R.drawable.tab_theme, R.drawable.tab_theme_h)
                .putTabIcons(appContext, BottomTabType.NOVEL, R.drawable.tab_novel, R.drawable.tab_novel_h)
                .putTabIcons(appContext, BottomTabType.SHORT_VIDEO, R.drawable.tab_short_video, R.drawable.tab_short_video_h)
                .putTabIcons(appContext, BottomTabType.FM, R.drawable.tab_fm, R.drawable.tab_fm_h)
                .putTabIcons(appContext, BottomTabType.TV, R.drawable.tab_tv, R.drawable.tab_tv_h);
    }

    /**
     * 获取底tab的尺寸
     */
    public int getAppSize() {
        return appSize;
    }

    /**
     * 获取红点距离icon左边的距离
     */
    public int getRedDotLeftMargin() {
        return redDotLeftMargin;
    }

    /**
     * 是否有红点
     */
    public boolean isRedDotEnabled() {
        return redDotEnabled;
    }

    public boolean isTabEnabled() {
        return tabEnabled;
    }

    public BottomTabConfig setRedDotEnabled(boolean redDotEnabled) {
        this.redDotEnabled = redDotEnabled;
        return this;
    }

    public BottomTabConfig setTabEnabled(boolean tabEnabled) {
        this.tabEnabled = tabEnabled;
        return this;
    }

    public BottomTabConfig setAppSize(int appSize) {
        this.appSize = appSize;
        return this;
    }

    public BottomTabConfig setRedDotLeftMargin(int redDotLeftMargin) {
        this.redDotLeftMargin = redDotLeftMargin;
        return this;
    }

    public BottomTabConfig putTabIcons(Context appContext, BottomTabType tab, @DrawableRes int icon, @DrawableRes int selectedIcon) {
        homeIcons.put(tab, loadIcon(appContext, icon));
        selectedIcons.put(tab, loadIcon(appContext, selectedIcon));
        return this;
    }

    public BottomTabConfig putTabIconsWithRefresh(Context appContext, BottomTabType tab, @DrawableRes int icon,
                                                  @DrawableRes int selectedIcon, @DrawableRes int refreshIcon) {
        homeIcons.put(tab, loadIcon(appContext, icon));
        selectedIcons.put(tab, loadIcon(appContext, selectedIcon));
        this.refreshIcon = loadIcon(appContext, refreshIcon);
        return this;
    }

    public Drawable getHomeIcon(BottomTabType tab) {
        Drawable icon = homeIcons.get(tab);
        // A tab that was never registered, or whose icon failed to load, gets the home tab icon.
        // The fallback is not stored, so it is loaded again on every such call.
        if (icon == null) icon = ResourceUtils.getDrawableById(R.drawable.tab_home);
        return icon;
    }

    public Drawable getSelectedIcon(BottomTabType tab) {
        Drawable icon = selectedIcons.get(tab);
        // Same fallback rule as getHomeIcon, using the selected home icon.
        if (icon == null) icon = ResourceUtils.getDrawableById(R.drawable.tab_home_h);
        return icon;
    }

    public Drawable getRefreshIcon() {
        // Unlike the tab icons, this fallback is kept in the field, so later calls reuse it.
        if (refreshIcon == null)
            refreshIcon = ResourceUtils.getDrawableById(R.drawable.tab_refresh_h);
        return refreshIcon;
    }

    /**
     * 创建drawable，失败时返回null
     */
    private Drawable loadIcon(Context appContext, @DrawableRes int drawableResId) {
        // Any exception from the load is printed and swallowed. The resulting null then triggers
        // the getters' fallbacks.
        Drawable drawable = null;
        try {
            drawable = ResourceUtils.getDrawable(appContext, drawableResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
