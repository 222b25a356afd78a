package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.data.NovelCard;

/**
 * The footer of a novel card: the normal footer, bound to the novel.
 */
public class NovelCardBottomPanel extends NormalBottomPanel<NovelCard> {

    public NovelCardBottomPanel(Context context) {
        super(context);
    }

    public NovelCardBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
