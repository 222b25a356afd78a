/*
 * Image view that remembers whether its tab is selected. After the base class applies a new theme,
 * setTheme reapplies the skin's primary colour as a filter whenever the view is checked.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdImageView;

import unnamed.SkinResources;

public class MiguCategoryImageView extends YdImageView {
    private boolean checked;

    public MiguCategoryImageView(Context context) {
        super(context);
    }

    public MiguCategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguCategoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the flag. It is used at the next setTheme, so callers tint the view themselves
     * for the current state.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (checked) {
            setColorFilter(SkinResources.getInstance().getPrimaryColor());
        }
    }
}
