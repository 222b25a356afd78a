/*
 * A RecyclerView that reads, when built, the theme attribute for its background and reapplies it
 * through ThemeHelper each time setTheme receives a theme. It skips this when no attribute was
 * found (-1) or when bit 1 of stableAttrs marks the background stable.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A recycler view that restyles its background from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdRecyclerView extends RecyclerView implements ThemeableView {

    private int backgroundAttr;
    private long stableAttrs;

    public YdRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Every constructor ends here after super, so the attribute comes from the same attrs the
        // view was inflated with; a view built in code passes null.
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Bit 1 stands for the background; when it is set, the current background is kept through
        // theme changes.
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        // True when any bit of flags is set in stableAttrs: with stableAttrs 1, flags 1 or 3 give
        // true and flags 2 gives false.
        return (stableAttrs & flags) != 0;
    }
}
