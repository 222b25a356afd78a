/*
 * Builds a stock index row in code, with no layout file. A horizontal LinearLayout serves as the
 * item view, and each bind refills it with one equal-width text view per non-null index, wired to
 * StockCardAction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;

import unnamed.StockCardAction;

/**
 * A row of stock indexes, by their names. The row's shown is logged; a tap on an index opens its
 * stock channel, a tap on the row opens the card's.
 */
public class StockIndexCardViewHolder extends NewsBaseViewHolder<StockIdxsCard, StockCardAction> {
    private final LinearLayout container;

    public StockIndexCardViewHolder(ViewGroup parent) {
        this(new LinearLayout(parent.getContext()));
    }

    private StockIndexCardViewHolder(LinearLayout container) {
        super(container, StockCardAction.newInstance());
        this.container = container;
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onBindData() {
        actionHelper.reportShow(card);
        // Needed because the holder is reused; without clearing, a second bind would append its
        // names after the previous card's names.
        container.removeAllViews();
        for (int i = 0; i < card.items.length; i++) {
            if (card.items[i] == null) {
                continue;
            }
            // Copied into a final local for the listener. It keeps the array index, so with items
            // {A, null, C} a tap on C calls openStockDetail(card, 2).
            final int position = i;
            TextView name = new TextView(container.getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(card.items[i].name);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.openStockDetail(card, position);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the added names: three non-null
            // items get a third each.
            container.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public void onClick(View v) {
        actionHelper.openStockChannel(card, 0);
    }
}
