/*
 * Reads, at construction, the theme attributes the layout gave for background and text color.
 * setTheme then applies them again from each new theme. isAttrStable answers false for every flag,
 * so every attribute that was read is restyled on each call.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A button that restyles its background and text color from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdButton extends AppCompatButton implements ThemeableView {

    /**
     * -1 stands for no themed attribute, and setTheme then skips it.
     */
    private int backgroundAttr;
    private int textColorAttr;

    public YdButton(Context context) {
        super(context);
        init(context, null);
    }

    public YdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor calls this after super; the one-argument constructor passes null attrs.
     */
    private void init(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
        textColorAttr = ThemeHelper.getTextColorAttr(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
        if (textColorAttr != -1) {
            ThemeHelper.applyTextColor(this, theme, textColorAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        // No flag marks any attribute as stable here.
        return false;
    }
}
