/*
 * Reads, at construction, the background theme attribute from the layout. setTheme restyles the
 * background from each new theme unless bit 1 of stableAttrs marks it stable. With that bit set,
 * the background stays as it is.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.constraint.ConstraintLayout;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A constraint layout that restyles its background from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdConstraintLayout extends ConstraintLayout implements ThemeableView {

    /**
     * Bit flags; bit 1 covers the background. Any set bit makes isAttrStable true for a mask that
     * includes it.
     */
    private int backgroundAttr;
    private long stableAttrs;

    public YdConstraintLayout(Context context) {
        super(context);
        init(context, null);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called after super by every constructor; a null attrs comes from the context-only
     * constructor.
     */
    private void init(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Skips the background when no attribute was read (-1) or when it is marked stable.
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        return (stableAttrs & flags) != 0;
    }
}
