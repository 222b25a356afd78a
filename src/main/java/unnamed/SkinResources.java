/*
 * Singleton skin facade that serves theme colours, styles and drawables from a delegate built for
 * the current skin. onSkinChanged rebuilds that delegate through SkinHelper and forwards the id to
 * a fallback. The night-mode, panel, top-bar and bottom-tab getters choose between the skin
 * delegate and the fallback. They pick the skin delegate when a local skin is active, and for the
 * bottom tab also when SkinCatalog enables it. Before the first onSkinChanged, isDefaultSkin is
 * false, so those getters use the fallback while the others use RedTheme.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * 按当前皮肤分派各主题属性。
 */
public final class SkinResources implements ThemeSkin, ThemeResources {

    /** 非皮肤代理对象 */
    private final ThemeSkin fallbackDelegate;

    /** 具体的皮肤代理对象 */
    private BaseTheme skinDelegate;

    /** 当前皮肤 */
    private String currentSkinId;

    /**
     * Set to true by onSkinChanged when SkinUtils accepts the id as a local skin.
     */
    private boolean isDefaultSkin;

    static class SingletonHolder {
        static final SkinResources instance = new SkinResources();
    }

    public static SkinResources getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 构造方法私有化
     */
    private SkinResources() {
        // RedTheme serves every getter until onSkinChanged replaces it.
        skinDelegate = new RedTheme();
        fallbackDelegate = new DefaultThemeSkin();
    }

    @Override
    public void onSkinChanged(String skinId) {
        this.currentSkinId = skinId;
        isDefaultSkin = SkinUtils.isLocalSkin(currentSkinId);
        // A new theme object is created on every skin change; the previous one is dropped.
        this.skinDelegate = SkinHelper.createTheme(skinId);
        // The fallback is told too, so its own answers follow the same skin id.
        this.fallbackDelegate.onSkinChanged(skinId);
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return skinDelegate.getPrimaryColor();
    }

    @Override
    @ColorInt
    public int getSecondaryColor() {
        return skinDelegate.getSecondaryColor();
    }

    @Override
    public int getStyle(boolean isFromLeft) {
        return skinDelegate.getStyle(isFromLeft);
    }

    @Override
    public int getTransparentStyle(boolean isFromLeft) {
        return skinDelegate.getTransparentStyle(isFromLeft);
    }

    @Override
    public int getThemeStyle(boolean isFromLeft) {
        return skinDelegate.getThemeStyle(isFromLeft);
    }

    @Override
    public int getDialogStyle(boolean isFromLeft) {
        return skinDelegate.getDialogStyle(isFromLeft);
    }

    @Override
    public int getSelectorDrawable() {
        return skinDelegate.getSelectorDrawable();
    }

    @Override
    public int getSecondarySolidDrawable() {
        return skinDelegate.getSecondarySolidDrawable();
    }

    @Override
    public int getSolidRadius100Drawable() {
        return skinDelegate.getSolidRadius100Drawable();
    }

    @Override
    public int getThirdSolidDrawable() {
        return skinDelegate.getThirdSolidDrawable();
    }

    @Override
    public int getStrokeDrawable() {
        return skinDelegate.getStrokeDrawable();
    }

    @Override
    public String getName() {
        return skinDelegate.getName();
    }

    public Drawable getDrawable(int resId) {
        return skinDelegate.getDrawable(resId);
    }

    public Drawable getDefaultDrawable(int resId) {
        return skinDelegate.getDefaultDrawable(resId);
    }

    /**
     * True while a local skin (one SkinUtils.isLocalSkin accepts) is active.
     */
    public boolean isDefaultSkin() {
        return isDefaultSkin;
    }

    /**
     * The status bar colour: white under a light status bar (dark icons), else the skin's primary
     * colour.
     */
    @ColorInt
    public int getThemeStatusColor(boolean isUseLightStatusStyle) {
        return isUseLightStatusStyle ? Color.WHITE : getPrimaryColor();
    }

    @Override
    public boolean isNightMode() {
        // Local skins answer from their own theme; every other skin defers to the fallback.
        return isDefaultSkin ? skinDelegate.isNightMode() : fallbackDelegate.isNightMode();
    }

    @Override
    public BottomTabConfig getBottomTabConfig() {
        // 非本地皮肤时，由皮肤列表决定是否使用皮肤自身的底部样式
        boolean isDefault;
        // A non-local skin uses its own bottom tab only when SkinCatalog enables it for this id.
        // Otherwise the fallback supplies the config.
        isDefault = isDefaultSkin ? true : SkinCatalog.getInstance().useSkinBottomTab(currentSkinId);
        return isDefault ? skinDelegate.getBottomTabConfig() : fallbackDelegate.getBottomTabConfig();

    }

    @Override
    public Drawable getPanelDrawable() {
        // Uses the same local-skin test as isNightMode: the skin's own panel for local skins, the
        // fallback's panel otherwise.
        return isDefaultSkin ? skinDelegate.getPanelDrawable() : fallbackDelegate.getPanelDrawable();
    }

    @Override
    public TopInfoBarConfig getTopInfoBarConfig() {
        return isDefaultSkin ? skinDelegate.getTopInfoBarConfig() : fallbackDelegate.getTopInfoBarConfig();
    }
}
