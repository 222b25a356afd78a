package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A relative layout that restyles its background from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdRelativeLayout extends RelativeLayout implements ThemeableView {

    private int backgroundAttr;
    private long stableAttrs;

    public YdRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        return (stableAttrs & flags) != 0;
    }

    /**
     * Marks the attributes of flags stable, like addStableAttrs.
     */
    public void setAttrFlags(long flags) {
        stableAttrs |= flags;
    }

    /**
     * Marks the attributes of flags stable, like addStableAttrs.
     */
    public void setThemeFlags(long flags) {
        stableAttrs |= flags;
    }
}
