package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * Banner function card (display type 18): the card's picture across the list, no title.
 */
public class FunctionBannerViewHolder extends FunctionBaseViewHolder {
    public FunctionBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_banner);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindData() {
    }
}
