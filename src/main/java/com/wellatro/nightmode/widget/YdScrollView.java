/*
 * A ScrollView that keeps the theme attribute of its background, read from its layout attributes
 * when built, and reapplies it through ThemeHelper on each setTheme call. Unlike the other widgets
 * here it keeps no stable flags, so every theme change restyles the background whenever an
 * attribute was found.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A scroll view that restyles its background from the theme.
 * The attributes follow the theme when the view gives them as theme references (?attr/name).
 */
public class YdScrollView extends ScrollView implements ThemeableView {

    private int backgroundAttr;

    public YdScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public YdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // -1 means no background attribute was found; nothing else can stop the restyle.
        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        // No attribute is ever held stable, whatever flags asks about.
        return false;
    }
}
