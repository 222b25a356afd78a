package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.AppCompatImageView;

import unnamed.ThemeHelper;
import unnamed.ThemeableView;

/**
 * An image view that restyles its background and image from the theme.
 * The attributes follow the theme when the layout gives them as theme references (?attr/name).
 */
public class YdImageView extends AppCompatImageView implements ThemeableView {

    private int backgroundAttr;
    private int srcAttr;
    private long stableAttrs;

    public YdImageView(Context context) {
        super(context);
        init(context, null);
    }

    public YdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(context, attrs);
        srcAttr = ThemeHelper.getSrcAttr(context, attrs);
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
        if (srcAttr != -1 && !isAttrStable(512L)) {
            ThemeHelper.applyImageSrc(this, theme, srcAttr);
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
     * Shows the drawable that the theme attribute attr names, now and after each theme change.
     */
    public void setSrcAttr(int attr) {
        srcAttr = attr;
        ThemeHelper.applyImageSrc(this, getContext().getTheme(), attr);
    }

    /**
     * Marks the attributes of flags stable, like addStableAttrs.
     */
    public void addAttrLabel(long flags) {
        stableAttrs |= flags;
    }

    /**
     * Marks the attributes of flags stable: setTheme no longer restyles them.
     */
    public void addStableAttrs(long flags) {
        stableAttrs |= flags;
    }

    /**
     * Lets setTheme restyle the attributes of flags again.
     */
    public void removeAttrLabel(long flags) {
        stableAttrs &= ~flags;
    }

    /**
     * Marks the attributes of flags stable, like addStableAttrs.
     */
    public void setAttrFlag(long flags) {
        stableAttrs |= flags;
    }
}
