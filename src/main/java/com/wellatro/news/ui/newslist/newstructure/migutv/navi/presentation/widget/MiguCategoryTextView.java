/*
 * Text view that remembers whether its tab is selected. After the base class applies a new theme,
 * setTheme restores the skin's primary text colour whenever the view is checked.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.SkinResources;

public class MiguCategoryTextView extends YdTextView {
    private boolean checked;

    public MiguCategoryTextView(Context context) {
        super(context);
    }

    public MiguCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the flag. It is used at the next setTheme, so callers set the current colour
     * themselves.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (checked) {
            setTextColor(SkinResources.getInstance().getPrimaryColor());
        }
    }
}
