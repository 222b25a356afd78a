package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * One chip of the Migu movie categories (and of the personal center entries): a text whose
 * background the theme styles.
 */
public class MiguMovieCategoryTextView extends YdTextView {

    public MiguMovieCategoryTextView(Context context) {
        super(context);
    }

    public MiguMovieCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguMovieCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
