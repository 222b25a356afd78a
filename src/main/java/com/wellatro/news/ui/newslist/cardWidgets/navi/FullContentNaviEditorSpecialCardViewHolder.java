package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A navigation card shown as an editor's list ("editor" style): the entries one under another.
 */
public class FullContentNaviEditorSpecialCardViewHolder extends FullContentNaviCardViewHolder {

    public FullContentNaviEditorSpecialCardViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()), LinearLayout.VERTICAL);
    }
}
