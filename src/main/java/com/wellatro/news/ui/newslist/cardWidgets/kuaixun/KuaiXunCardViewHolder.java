/*
 * Shows a news flash as a title-only news row, using NewsNoImageViewHolder's layout, presenter and
 * binding unchanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;

/**
 * A news flash (internet_flash) row.
 */
public class KuaiXunCardViewHolder extends NewsNoImageViewHolder {
    public KuaiXunCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
