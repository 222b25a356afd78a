/*
 * Reuses NewsSmallImageViewHolder unchanged. The constructor only forwards the parent, so the
 * inherited class does all layout, binding and click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A question-and-answer row with pictures (display type 72).
 */
public class WenDaMultiImagePictureViewHolder extends NewsSmallImageViewHolder {
    public WenDaMultiImagePictureViewHolder(ViewGroup parent) {
        super(parent);
    }
}
