/*
 * Skin-level hooks that a theme exposes beyond its resource ids: change notification, night flag,
 * panel background, and the top bar and bottom tab configs.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 现在主要是皮肤相关的参数
 */

public interface ThemeSkin {
    void onSkinChanged(String skinKey);

    boolean isNightMode();

    /**
     * 皮肤的主面板的背景
     */
    Drawable getPanelDrawable();

    BottomTabConfig getBottomTabConfig();

    TopInfoBarConfig getTopInfoBarConfig();

}
