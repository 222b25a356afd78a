/*
 * Behaves exactly like NewsSmallImageViewHolder. The constructor only forwards the parent, so
 * every bit of layout, binding and click handling is inherited.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A question-and-answer row with pictures (display type 73).
 */
public class WenDaMultiImagePictureViewHolder2 extends NewsSmallImageViewHolder {
    public WenDaMultiImagePictureViewHolder2(ViewGroup parent) {
        super(parent);
    }
}
