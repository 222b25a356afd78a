package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.AppCompatTextView;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * A text view that restyles its background, text color and hint color from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdTextView extends AppCompatTextView implements ThemeableView {

    private int backgroundAttr;
    private int textColorAttr;
    private int textColorHintAttr;
    private long stableAttrs;

    public YdTextView(Context context) {
        super(context);
        init(context, null);
    }

    public YdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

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

    /**
     * Shows the drawable that the theme attribute attr names as background, now and after each
     * theme change.
     */
    public void setBackgroundAttr(int attr) {
        backgroundAttr = attr;
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }

    /**
     * Shows the text in the color that the theme attribute attr names, now and after each theme
     * change.
     */
    public void setTextColorAttr(int attr) {
        textColorAttr = attr;
        ThemeHelper.applyTextColor(this, getContext().getTheme(), attr);
    }

    /**
     * Marks the attributes of flags stable: setTheme no longer restyles them.
     */
    public void addStableAttrs(long flags) {
        stableAttrs |= flags;
    }

    /**
     * Marks each of the given attributes stable.
     */
    public void disableAttrs(long... flags) {
        for (long flag : flags) {
            stableAttrs |= flag;
        }
    }

    /**
     * Lets setTheme restyle each of the given attributes again.
     */
    public void enableAttrs(long... flags) {
        for (long flag : flags) {
            stableAttrs &= ~flag;
        }
    }

    /**
     * Marks the attributes of flags stable, like addStableAttrs.
     */
    public void setAttrFlag(long flags) {
        stableAttrs |= flags;
    }
}
