package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.view.ViewGroup;

/**
 * The stock index row of display type 33.
 */
public class StockIndexNewCardViewHolder extends StockIndexCardViewHolder {
    public StockIndexNewCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
