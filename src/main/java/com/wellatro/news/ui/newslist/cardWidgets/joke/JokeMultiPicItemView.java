package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;

/**
 * One picture cell of a multi-picture joke card; laid out like a Jike picture cell.
 */
public class JokeMultiPicItemView extends JikePicItemView {

    public JokeMultiPicItemView(Context context) {
        super(context);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
