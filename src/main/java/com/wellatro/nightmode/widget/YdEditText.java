/*
 * Reads, at construction, the theme attributes for background, text color and hint color. Each
 * call to setTheme applies every attribute that was read, in that order, from the given theme.
 * isAttrStable always answers false, so none of them is ever left out.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * An edit text that restyles its background, text color and hint color from the theme, as
 * YdTextView does.
 */
public class YdEditText extends AppCompatEditText implements ThemeableView {

    /**
     * Each holds -1 when the layout gave no themed attribute; setTheme skips those.
     */
    private int backgroundAttr;
    private int textColorAttr;
    private int textColorHintAttr;

    public YdEditText(Context context) {
        super(context);
        init(context, null);
    }

    public YdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called once, after super, from all three constructors; attrs is null from the one-argument
     * constructor.
     */
    private void init(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
        textColorAttr = ThemeHelper.getTextColorAttr(context, attrs);
        textColorHintAttr = ThemeHelper.getTextColorHintAttr(context, attrs);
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
        // The hint color is handled apart from the text color, so an edit text can theme its hint
        // alone.
        if (textColorHintAttr != -1) {
            ThemeHelper.applyTextColorHint(this, theme, textColorHintAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        // This view keeps no stable flags, so every flag mask answers false.
        return false;
    }
}
