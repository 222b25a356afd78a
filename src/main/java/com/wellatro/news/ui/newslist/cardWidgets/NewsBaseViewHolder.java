package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AdCardPresenter;
import unnamed.BindableViewHolder;
import unnamed.CardActionListener;
import unnamed.ItemBinder;

/**
 * A card row with a card handler (actionHelper) for its clicks. It keeps the bound card and the
 * list's AdCardPresenter (actionContext), binds the handler to the list, then lets the subclass
 * fill the row in onBindData. A click on the row opens the card through the handler.
 */
public class NewsBaseViewHolder<T, H> extends BindableViewHolder<T, AdCardPresenter>
        implements View.OnClickListener {

    protected T card;
    protected final H actionHelper;
    protected AdCardPresenter actionContext;

    public NewsBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId, H actionHelper) {
        super(parent, layoutResId);
        this.actionHelper = actionHelper;
        itemView.setOnClickListener(this);
    }

    public NewsBaseViewHolder(View itemView, H actionHelper) {
        super(itemView);
        this.actionHelper = actionHelper;
        itemView.setOnClickListener(this);
    }

    @CallSuper
    @Override
    public void onBindWithExtra(T data, AdCardPresenter extra) {
        card = data;
        actionContext = extra;
        if (actionHelper instanceof ItemBinder && extra != null) {
            ((ItemBinder) actionHelper).bind(extra);
        }
        onBindData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        if (actionHelper instanceof CardActionListener) {
            ((CardActionListener<T>) actionHelper).onCardClick(card);
            ((CardActionListener<T>) actionHelper).onCardOpened(card);
        }
    }

    /**
     * Fills the row with card.
     */
    protected void onBindData() {
    }
}
