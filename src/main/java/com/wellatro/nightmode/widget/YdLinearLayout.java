package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A linear layout that restyles its background from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdLinearLayout extends LinearLayout implements ThemeableView {

    private int backgroundAttr;
    private long stableAttrs;

    public YdLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public YdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
     * Shows the drawable that the theme attribute attr names as background, now and after each
     * theme change.
     */
    public void setBackgroundAttr(int attr) {
        backgroundAttr = attr;
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }

    /**
     * Marks the attributes of flags stable: setTheme no longer restyles them.
     */
    public void addStableAttrs(long flags) {
        stableAttrs |= flags;
    }
}
