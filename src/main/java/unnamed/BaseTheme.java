/*
 * Base for the color themes: it answers skin-level questions (top bar and bottom tab configs,
 * night flag, panel background) and builds rounded drawables from resource ids that each subclass
 * supplies. Subclasses provide colors, styles and drawable ids through ThemeResources, plus the
 * three per-state shape ids declared at the end. getRoundedSelector and getRoundedSolid load a
 * subclass drawable and pass it through applyCornerRadius. When that drawable is a selector,
 * applyCornerRadius calls back into the per-state ids. Each drawable is loaded through the
 * application context taken from HipuApplication.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

/**
 * 主题皮肤
 * 可以获取主题需要的资源，包含颜色和drawable
 */

public abstract class BaseTheme implements ThemeSkin, ThemeResources {

    /**
     * 仅用于 StateListDrawable 的 EMPTY_STATE
     */
    private static final int[] EMPTY_STATE = new int[0];

    /**
     * Empty by default, so a skin change needs no per-theme work unless a subclass overrides this.
     */
    @Override
    public void onSkinChanged(String skinKey) {
    }

    @Override
    public BottomTabConfig getBottomTabConfig() {
        // A new config is built on every call, so a caller can change the returned object without
        // affecting other callers.
        return new BottomTabConfig();
    }

    @Override
    public TopInfoBarConfig getTopInfoBarConfig() {
        // isNightMode, which by default reads SkinManager.isRedSkin, decides both flags together.
        // The bar and its search box are shown when it is true and hidden when it is false,
        // replacing the defaults set by the TopInfoBarConfig constructor.
        boolean nightMode = isNightMode();
        TopInfoBarConfig data = new TopInfoBarConfig();
        if (nightMode) {
            data.setSearchBoxVisible(true);
            data.setBarVisible(true);
        } else {
            data.setSearchBoxVisible(false);
            data.setBarVisible(false);
        }
        return data;
    }


    @Override
    public boolean isNightMode() {
        return SkinManager.getInstance().isRedSkin();
    }


    /**
     * Reads NightModeManager rather than isNightMode, so the color chosen here can differ from the
     * flag a theme checks before calling it. It returns panel_bg_nt in night mode and panel_bg
     * otherwise.
     */
    protected static Drawable getNightPanelBackground() {
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        return nightMode ? ResourceUtils.getColorDrawable(R.color.panel_bg_nt) : ResourceUtils.getColorDrawable(com.wellatro.news.R.color.panel_bg);
    }


    /**
     * 为该 Theme 创建基于 getSelectorDrawable 的圆角 drawable
     *
     * @param radius px，小于 0 时不设圆角
     */
    public Drawable getRoundedSelector(int radius) {
        // Example: with radius 24, a selector whose three per-state ids all resolve to
        // GradientDrawable comes back as a new selector with 24px corners on every state.
        int selector = getSelectorDrawable();

        Drawable drawable = ContextCompat.getDrawable(HipuApplication.getInstance().getApplication(), selector);

        return applyCornerRadius(drawable, radius);
    }


    /**
     * 为该 Theme 创建基于 getThirdSolidDrawable 的圆角 drawable
     *
     * @param radius 圆角大小 px，小于 0 时不设圆角
     */
    public Drawable getRoundedSolid(int radius) {
        int solidDrawable = getThirdSolidDrawable();

        Drawable drawable = ContextCompat.getDrawable(HipuApplication.getInstance().getApplication(), solidDrawable);
        return applyCornerRadius(drawable, radius);
    }



    /**
     * Returns the same object for a plain shape, with its corners set. Returns a newly built
     * selector for a StateListDrawable whose three per-state shapes are all GradientDrawable.
     * Returns the untouched input otherwise, including null or a selector with any non-shape
     * state. A negative radius becomes 0f, so -1 gives square corners and 16 gives 16f.
     */
    private Drawable applyCornerRadius(Drawable baseDrawable, int radiusPx) {
        // 如果是单纯 GradientDrawable（例如 shape），直接对其设置圆角
        if (baseDrawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) baseDrawable;
            shape.mutate(); // 避免共享实例被修改
            shape.setCornerRadius(radiusPx < 0 ? 0f : radiusPx);
            return baseDrawable;
        }

        // StateListDrawable 情况：分别获取 normal/pressed/disabled 对应的 GradientDrawable
        if (baseDrawable instanceof StateListDrawable) {
            // The rebuilt selector ignores the states inside baseDrawable. It uses only these
            // three ids, loaded fresh on each call.
            Drawable disabled = ContextCompat.getDrawable(HipuApplication.getInstance().getApplication(), getDisabledDrawableRes());
            Drawable pressed = ContextCompat.getDrawable(HipuApplication.getInstance().getApplication(), getPressedDrawableRes());
            Drawable normal = ContextCompat.getDrawable(HipuApplication.getInstance().getApplication(), getNormalDrawableRes());

            // 如果三种状态都是 GradientDrawable，则都设置圆角
            if (disabled instanceof GradientDrawable && pressed instanceof GradientDrawable && normal instanceof GradientDrawable) {
                // 避免影响原来的共享 drawable
                disabled.mutate();
                pressed.mutate();
                normal.mutate();

                ((GradientDrawable) disabled).setCornerRadius(radiusPx < 0 ? 0f : radiusPx);
                ((GradientDrawable) pressed).setCornerRadius(radiusPx < 0 ? 0f : radiusPx);
                ((GradientDrawable) normal).setCornerRadius(radiusPx < 0 ? 0f : radiusPx);

                // Order matters because a StateListDrawable uses the first entry that matches, so
                // disabled wins over pressed. EMPTY_STATE matches any state, so it must be added
                // last or it would hide the other two.
                StateListDrawable newSelector = new StateListDrawable();
                newSelector.addState(new int[]{-android.R.attr.state_enabled}, disabled);
                newSelector.addState(new int[]{android.R.attr.state_pressed}, pressed);
                newSelector.addState(EMPTY_STATE, normal);
                return newSelector;
            }
        }

        // 无法处理时直接返回原 drawable
        return baseDrawable;
    }

    /**
     * The drawable of this theme for the resource id; the built-in themes use the app's own.
     */
    public Drawable getDrawable(int resId) {
        // Subclasses can override this to supply their own drawable. Callers that want the app
        // resource regardless of theme use getDefaultDrawable instead.
        return getDefaultDrawable(resId);
    }

    /**
     * The app's own drawable for the resource id, whatever the theme.
     */
    public Drawable getDefaultDrawable(int resId) {
        return ContextCompat.getDrawable(HipuApplication.getInstance().getApplication(), resId);
    }

    /**
     * 禁用状态下的 drawable 资源 id（需要 GradientDrawable）
     */
    protected abstract int getDisabledDrawableRes();

    /**
     * 按下状态下的 drawable 资源 id（需要 GradientDrawable）
     */
    protected abstract int getPressedDrawableRes();

    /**
     * 默认状态下的 drawable 资源 id（需要 GradientDrawable）
     */
    protected abstract int getNormalDrawableRes();

}
