/*
 * Adds nothing to NewsSmallImageViewHolder: the constructor only passes the parent on, so layout,
 * binding and clicks all come from that class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A question-and-answer row (display types 70 and 71).
 */
public class WenDaCardViewHolder extends NewsSmallImageViewHolder {
    public WenDaCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
