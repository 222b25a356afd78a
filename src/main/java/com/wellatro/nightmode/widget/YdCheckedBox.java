package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.AppCompatCheckBox;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A check box that restyles its background, text color and hint color from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdCheckedBox extends AppCompatCheckBox implements ThemeableView {

    private int backgroundAttr;
    private int textColorAttr;
    private int textColorHintAttr;
    private long stableAttrs;

    public YdCheckedBox(Context context) {
        super(context);
        init(context, null);
    }

    public YdCheckedBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdCheckedBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
        textColorAttr = ThemeHelper.getTextColorAttr(context, attrs);
        textColorHintAttr = ThemeHelper.getTextColorHintAttr(context, attrs);
    }

    /** Its callers mark it with setSelected; the box draws its checked state, so both follow. */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setChecked(selected);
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
        if (textColorAttr != -1 && !isAttrStable(2L)) {
            ThemeHelper.applyTextColor(this, theme, textColorAttr);
        }
        if (textColorHintAttr != -1 && !isAttrStable(4L)) {
            ThemeHelper.applyTextColorHint(this, theme, textColorHintAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flags) {
        return (stableAttrs & flags) != 0;
    }
}
